/*
 * Wraps the item_topic_tag layout, a LinearLayoutCompat root holding a required image view and a
 * required text view. inflate builds the tree and hands it to bind. bind resolves both children by
 * id and returns the binding, or throws a NullPointerException naming the first one that is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ship.speak.mobile.R;

/**
 * A view binding class for the layout <code>R.layout.item_topic_tag</code>.
 */
public final class TopicTagItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final AppCompatImageView ivImage;

    @NonNull
    public final AppCompatTextView tvName;

    /**
     * Stores the views as passed; bind is the method that confirms both exist before calling this.
     */
    public TopicTagItemBinding(
        @NonNull LinearLayoutCompat root,
        @NonNull AppCompatImageView ivImage,
        @NonNull AppCompatTextView tvName) {
        this.root = root;
        this.ivImage = ivImage;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return root;
    }

    /**
     * Equivalent to inflate(inflater, null, false): the root is returned without a parent.
     */
    @NonNull
    public static TopicTagItemBinding inflate(
        @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TopicTagItemBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent) {
        // attachToRoot stays false, so the inflater returns the layout root rather than parent.
        // Attaching is done by addView below and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_topic_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return TopicTagItemBinding.bind(root);
    }

    @NonNull
    public static TopicTagItemBinding bind(@NonNull View rootView) {
        // Stops at the first required child that is missing and reports its resource name.
        int id;
        // The lookup order is iv_image, then tv_name. If iv_image is found and tv_name is not, id
        // is R.id.tv_name when the block is left, so tv_name is the name reported.
        missingId: {
            id = R.id.iv_image;
            AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a LinearLayoutCompat.
            return new TopicTagItemBinding((LinearLayoutCompat) rootView, ivImage, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed access to the item_version layout, a LinearLayoutCompat root with two required text
 * views. The inflate overloads create the tree and call bind, which finds both children or throws.
 * bind also accepts a tree inflated by other code.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ship.speak.mobile.R;

/**
 * A view binding class for the layout <code>R.layout.item_version</code>.
 */
public final class ItemVersionBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final AppCompatTextView tvCreatedTime;

    @NonNull
    public final AppCompatTextView tvTitle;

    public ItemVersionBinding(
        @NonNull LinearLayoutCompat root,
        @NonNull AppCompatTextView tvCreatedTime,
        @NonNull AppCompatTextView tvTitle) {
        this.root = root;
        this.tvCreatedTime = tvCreatedTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return root;
    }

    @NonNull
    public static ItemVersionBinding inflate(
        @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes parent only for layout params and inflates the root detached. When attachToParent is
     * true it adds the root itself, so parent must then be non-null.
     */
    @NonNull
    public static ItemVersionBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_version, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ItemVersionBinding.bind(root);
    }

    @NonNull
    public static ItemVersionBinding bind(@NonNull View rootView) {
        // Stops at the first required child that is missing and reports its resource name.
        int id;
        // tv_created_time is looked up first, so if both children are missing the message names
        // tv_created_time. When the block is left by break, id keeps the id that failed.
        missingId: {
            id = R.id.tv_created_time;
            AppCompatTextView tvCreatedTime = ViewBindings.findChildViewById(rootView, id);
            if (tvCreatedTime == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a LinearLayoutCompat.
            return new ItemVersionBinding((LinearLayoutCompat) rootView, tvCreatedTime, tvTitle);
        }
        // The failed id is converted to its full package:id/entry resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

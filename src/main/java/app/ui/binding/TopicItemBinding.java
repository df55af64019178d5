/*
 * Binds the layout of a single topic entry: an image view and four text views under a
 * ConstraintLayout root. inflate builds the layout and passes its root to bind; bind looks up all
 * five children in a fixed order and throws with the first missing one's resource name. Because
 * the layout is inflated fresh on each inflate call, each call yields a new, independent binding
 * with its own views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ship.speak.mobile.R;

public final class TopicItemBinding implements ViewBinding {
    /**
     * The view given to bind, cast to ConstraintLayout; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView ivReview;

    @NonNull
    public final AppCompatTextView tvCreatedTime;

    @NonNull
    public final AppCompatTextView tvName;

    @NonNull
    public final AppCompatTextView tvReview;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Copies the six references as given without checking them.
     */
    public TopicItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivReview, @NonNull AppCompatTextView tvCreatedTime, @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvReview, @NonNull AppCompatTextView tvTitle) {
        this.root = rootView;
        this.ivReview = ivReview;
        this.tvCreatedTime = tvCreatedTime;
        this.tvName = tvName;
        this.tvReview = tvReview;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static TopicItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TopicItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the item root comes back; attaching by hand needs a non-null
        // parent.
        final View root = inflater.inflate(R.layout.item_topic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TopicItemBinding bind(@NonNull View rootView) {
        int id;
        // id is written before each search so that a break leaves it naming the absent view; for
        // example, a missing tv_name leaves id equal to R.id.tv_name, and tv_review and tv_title
        // are never looked up.
        missingId:
        {
            id = R.id.iv_review;
            AppCompatImageView ivReview = ViewBindings.findChildViewById(rootView, id);
            if (ivReview == null) {
                break missingId;
            }

            id = R.id.tv_created_time;
            AppCompatTextView tvCreatedTime = ViewBindings.findChildViewById(rootView, id);
            if (tvCreatedTime == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_review;
            AppCompatTextView tvReview = ViewBindings.findChildViewById(rootView, id);
            if (tvReview == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Runs only after all five children were found; the cast throws ClassCastException for
            // any root that is not a ConstraintLayout.
            return new TopicItemBinding((ConstraintLayout) rootView, ivReview, tvCreatedTime, tvName,
                    tvReview, tvTitle);
        }
        // Resolves the stored id to its package:id/entry name for the exception message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds one review row layout. inflate builds R.layout.item_review and passes its root to bind,
 * which resolves five required descendants under the ConstraintLayout root in a fixed order. It
 * builds the holder only if all five are found. Several of these ids are also used by
 * FragmentTopicBinding, but each bind searches only the root it is given, so a row binds its own
 * views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ship.speak.mobile.R;

/**
 * 评论
 */
public final class ItemReviewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivAvatar;

    @NonNull
    public final AppCompatTextView tvCreatedTime;

    @NonNull
    public final AppCompatTextView tvMsg;

    @NonNull
    public final AppCompatTextView tvName;

    /**
     * Bound from R.id.tv_reply_name, the last id checked, so its absence is reported only when the
     * other four were all present.
     */
    @NonNull
    public final AppCompatTextView tvReplyName;

    /**
     * Assigns the views as passed without validation; bind is the checked path.
     */
    public ItemReviewBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatTextView tvCreatedTime,
            @NonNull AppCompatTextView tvMsg, @NonNull AppCompatTextView tvName,
            @NonNull AppCompatTextView tvReplyName) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvCreatedTime = tvCreatedTime;
        this.tvMsg = tvMsg;
        this.tvName = tvName;
        this.tvReplyName = tvReplyName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemReviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent and so no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Keeps attachToRoot false, because attaching there would return the parent instead of the
        // row root. addView below attaches on request and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_review, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReviewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_avatar;
            AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.tv_created_time;
            AppCompatTextView tvCreatedTime = ViewBindings.findChildViewById(rootView, id);
            if (tvCreatedTime == null) {
                break missingId;
            }

            // Example: if iv_avatar and tv_created_time are found but tv_msg is not, id is
            // R.id.tv_msg at the break and the exception names it.
            id = R.id.tv_msg;
            AppCompatTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvMsg == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_reply_name;
            AppCompatTextView tvReplyName = ViewBindings.findChildViewById(rootView, id);
            if (tvReplyName == null) {
                break missingId;
            }

            return new ItemReviewBinding((ConstraintLayout) rootView, ivAvatar, tvCreatedTime, tvMsg,
                    tvName, tvReplyName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

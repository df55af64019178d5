/*
 * Binds the topic detail layout to typed views. inflate builds R.layout.fragment_topic and passes
 * its root to bind, which may also be given a root inflated elsewhere. bind resolves eleven
 * required descendants under the ConstraintLayout root in a fixed order, including a nested scroll
 * container and the rich text view. It constructs the holder only when all are present. The first
 * missing id ends the lookup with a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ship.speak.mobile.R;
import ship.speak.widget.XRichText;

/**
 * 话题详情
 */
public final class FragmentTopicBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageButton btnBuy;

    @NonNull
    public final AppCompatButton btnLike;

    @NonNull
    public final AppCompatButton btnReview;

    @NonNull
    public final Guideline gl09;

    @NonNull
    public final AppCompatImageView ivAvatar;

    @NonNull
    public final ListView lvReview;

    /**
     * Bound from R.id.nsv_content. It is a descendant of the ConstraintLayout root, not the root
     * itself, unlike the NestedScrollView root of FragmentCrowdFundingOrderBinding.
     */
    @NonNull
    public final NestedScrollView nsvContent;

    /**
     * Looked up by R.id.richText; the view must be an XRichText or a subclass, or the assignment
     * in bind throws ClassCastException.
     */
    @NonNull
    public final XRichText richText;

    @NonNull
    public final AppCompatTextView tvCreatedTime;

    @NonNull
    public final AppCompatTextView tvName;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Assigns all twelve views as given without checks; only bind validates that every one exists.
     */
    public FragmentTopicBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageButton btnBuy, @NonNull AppCompatButton btnLike,
            @NonNull AppCompatButton btnReview, @NonNull Guideline gl09,
            @NonNull AppCompatImageView ivAvatar, @NonNull ListView lvReview,
            @NonNull NestedScrollView nsvContent, @NonNull XRichText richText,
            @NonNull AppCompatTextView tvCreatedTime, @NonNull AppCompatTextView tvName,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.btnBuy = btnBuy;
        this.btnLike = btnLike;
        this.btnReview = btnReview;
        this.gl09 = gl09;
        this.ivAvatar = ivAvatar;
        this.lvReview = lvReview;
        this.nsvContent = nsvContent;
        this.richText = richText;
        this.tvCreatedTime = tvCreatedTime;
        this.tvName = tvName;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTopicBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds the tree with no parent, leaving the root detached and without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTopicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false because the inflater would otherwise return the parent, not the
        // layout root that bind needs.
        View root = inflater.inflate(R.layout.fragment_topic, parent, false);
        // Needs a non-null parent when true; a null parent makes addView throw
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTopicBinding bind(@NonNull View rootView) {
        // Reassigned before every lookup so that the failure path can name the first view not
        // found.
        int id;
        missingId: {
            id = R.id.btn_buy;
            AppCompatImageButton btnBuy = ViewBindings.findChildViewById(rootView, id);
            if (btnBuy == null) {
                break missingId;
            }

            id = R.id.btn_like;
            AppCompatButton btnLike = ViewBindings.findChildViewById(rootView, id);
            if (btnLike == null) {
                break missingId;
            }

            id = R.id.btn_review;
            AppCompatButton btnReview = ViewBindings.findChildViewById(rootView, id);
            if (btnReview == null) {
                break missingId;
            }

            // The ids gl_0_9, iv_avatar, tv_created_time and tv_name also appear in other
            // bindings. Lookups stay within this rootView, so each binding resolves only its own
            // views.
            id = R.id.gl_0_9;
            Guideline gl09 = ViewBindings.findChildViewById(rootView, id);
            if (gl09 == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.lv_review;
            ListView lvReview = ViewBindings.findChildViewById(rootView, id);
            if (lvReview == null) {
                break missingId;
            }

            id = R.id.nsv_content;
            NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
            if (nsvContent == null) {
                break missingId;
            }

            // Example: if every view through nsv_content is found but richText is missing, id is
            // R.id.richText at the break, and tv_created_time, tv_name and tv_title go unchecked.
            id = R.id.richText;
            XRichText richText = ViewBindings.findChildViewById(rootView, id);
            if (richText == null) {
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

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded; the cast needs a ConstraintLayout
            // root, or it throws ClassCastException.
            return new FragmentTopicBinding((ConstraintLayout) rootView, btnBuy, btnLike,
                    btnReview, gl09, ivAvatar, lvReview, nsvContent, richText, tvCreatedTime,
                    tvName, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

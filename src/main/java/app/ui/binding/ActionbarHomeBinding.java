/*
 * Binds the home action bar layout to typed view references. inflate builds the tree from
 * R.layout.actionbar_home and passes its root to bind, which can also be called directly on a root
 * inflated elsewhere. bind looks up seven required children by id in a fixed order and wraps them
 * with the root in an immutable holder. The first id not found aborts the lookup with a
 * NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lid.lib.LabelImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ship.speak.mobile.R;
import ship.speak.widget.BadgeImageButton;

/**
 * 首页 actionbar
 */
public final class ActionbarHomeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LabelImageView btnComeOut;

    @NonNull
    public final AppCompatButton btnMergeCoupons;

    @NonNull
    public final LabelImageView btnReceiveClient;

    @NonNull
    public final AppCompatButton btnShareApp;

    @NonNull
    public final BadgeImageButton ivMessage;

    @NonNull
    public final AppCompatTextView tvActivitys;

    @NonNull
    public final AppCompatTextView tvCaption;

    /**
     * Stores the views unchecked; only bind guarantees that none is null, since NonNull
     * annotations are not enforced at run time.
     */
    public ActionbarHomeBinding(@NonNull ConstraintLayout rootView,
            @NonNull LabelImageView btnComeOut, @NonNull AppCompatButton btnMergeCoupons,
            @NonNull LabelImageView btnReceiveClient, @NonNull AppCompatButton btnShareApp,
            @NonNull BadgeImageButton ivMessage, @NonNull AppCompatTextView tvActivitys,
            @NonNull AppCompatTextView tvCaption) {
        this.rootView = rootView;
        this.btnComeOut = btnComeOut;
        this.btnMergeCoupons = btnMergeCoupons;
        this.btnReceiveClient = btnReceiveClient;
        this.btnShareApp = btnShareApp;
        this.ivMessage = ivMessage;
        this.tvActivitys = tvActivitys;
        this.tvCaption = tvCaption;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActionbarHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is left detached and without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActionbarHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false because the inflater would otherwise return the parent rather
        // than the new root, which bind expects; attaching is done by addView below.
        View root = inflater.inflate(R.layout.actionbar_home, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActionbarHomeBinding bind(@NonNull View rootView) {
        // Set before each lookup so that after a break it holds the id of the first missing view;
        // views after it are never looked up.
        int id;
        missingId: {
            id = R.id.btn_come_out;
            LabelImageView btnComeOut = ViewBindings.findChildViewById(rootView, id);
            if (btnComeOut == null) {
                break missingId;
            }

            id = R.id.btn_merge_coupons;
            AppCompatButton btnMergeCoupons = ViewBindings.findChildViewById(rootView, id);
            if (btnMergeCoupons == null) {
                break missingId;
            }

            id = R.id.btn_receive_client;
            LabelImageView btnReceiveClient = ViewBindings.findChildViewById(rootView, id);
            if (btnReceiveClient == null) {
                break missingId;
            }

            id = R.id.btn_share_app;
            AppCompatButton btnShareApp = ViewBindings.findChildViewById(rootView, id);
            if (btnShareApp == null) {
                break missingId;
            }

            id = R.id.iv_message;
            BadgeImageButton ivMessage = ViewBindings.findChildViewById(rootView, id);
            if (ivMessage == null) {
                break missingId;
            }

            id = R.id.tv_activitys;
            AppCompatTextView tvActivitys = ViewBindings.findChildViewById(rootView, id);
            if (tvActivitys == null) {
                break missingId;
            }

            id = R.id.tv_caption;
            AppCompatTextView tvCaption = ViewBindings.findChildViewById(rootView, id);
            if (tvCaption == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new ActionbarHomeBinding((ConstraintLayout) rootView, btnComeOut, btnMergeCoupons,
                    btnReceiveClient, btnShareApp, ivMessage, tvActivitys, tvCaption);
        }
        // Example: if btn_come_out is found but btn_merge_coupons is not, id is
        // R.id.btn_merge_coupons and the message ends with its resource name, of the form
        // package:id/btn_merge_coupons.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

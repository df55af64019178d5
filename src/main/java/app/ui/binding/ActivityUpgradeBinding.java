/*
 * Binds the activity_upgrade layout, a root ConstraintLayout with five required children of
 * different widget types, and exposes them as public final fields. Both inflate overloads create
 * the tree and delegate to bind. bind resolves the children in field order and builds the binding
 * only when all five are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.smtt.sdk.WebView;

import ship.speak.mobile.R;

/**
 * A view binding class for the layout <code>R.layout.activity_upgrade</code>.
 */
public final class ActivityUpgradeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatButton btnDownload;

    @NonNull
    public final Guideline gl08;

    @NonNull
    public final NestedScrollView nsvContent;

    @NonNull
    public final ProgressBar pbDownload;

    @NonNull
    public final WebView wvContent;

    /**
     * Assigns the six views as given and checks none of them for null, so callers other than bind
     * must pass views that already exist.
     */
    public ActivityUpgradeBinding(
        @NonNull ConstraintLayout root,
        @NonNull AppCompatButton btnDownload,
        @NonNull Guideline gl08,
        @NonNull NestedScrollView nsvContent,
        @NonNull ProgressBar pbDownload,
        @NonNull WebView wvContent) {
        this.root = root;
        this.btnDownload = btnDownload;
        this.gl08 = gl08;
        this.nsvContent = nsvContent;
        this.pbDownload = pbDownload;
        this.wvContent = wvContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Same as the three-argument overload with no parent and no attach, which leaves the root
     * detached for the caller to place.
     */
    @NonNull
    public static ActivityUpgradeBinding inflate(
        @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUpgradeBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root, while attachToRoot
        // false keeps it detached until the explicit addView below.
        View root = inflater.inflate(R.layout.activity_upgrade, parent, false);
        // When this is true, parent must not be null, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return ActivityUpgradeBinding.bind(root);
    }

    @NonNull
    public static ActivityUpgradeBinding bind(@NonNull View rootView) {
        // Stops at the first required child that is missing and reports its resource name.
        int id;
        // The lookups run in field order and id is reassigned before each one, so a break leaves
        // id naming the first missing child. For example, if btn_download and gl_0_8 are found but
        // nsv_content is not, id is R.id.nsv_content, and pb_download and wv_content are never
        // looked up.
        missingId: {
            id = R.id.btn_download;
            AppCompatButton btnDownload = ViewBindings.findChildViewById(rootView, id);
            if (btnDownload == null) {
                break missingId;
            }

            id = R.id.gl_0_8;
            Guideline gl08 = ViewBindings.findChildViewById(rootView, id);
            if (gl08 == null) {
                break missingId;
            }

            id = R.id.nsv_content;
            NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
            if (nsvContent == null) {
                break missingId;
            }

            id = R.id.pb_download;
            ProgressBar pbDownload = ViewBindings.findChildViewById(rootView, id);
            if (pbDownload == null) {
                break missingId;
            }

            id = R.id.wv_content;
            WebView wvContent = ViewBindings.findChildViewById(rootView, id);
            if (wvContent == null) {
                break missingId;
            }

            // Reached only when all five lookups returned non-null. The cast throws
            // ClassCastException if rootView is not a ConstraintLayout.
            return new ActivityUpgradeBinding((ConstraintLayout) rootView, btnDownload, gl08,
                nsvContent, pbDownload, wvContent);
        }
        // getResourceName turns the numeric id into its package:type/entry name. In the case
        // above, the message therefore reads "Missing required view with ID:
        // <package>:id/nsv_content".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

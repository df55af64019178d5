/*
 * Holds typed references to the root ConstraintLayout of activity_main and its two required
 * children, so callers avoid repeated lookups. Both inflate overloads build the view tree and pass
 * it to bind, which finds each child by id and either returns a complete binding or throws. bind
 * also accepts a tree inflated by other code.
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

/**
 * A view binding class for the layout <code>R.layout.activity_main</code>.
 */
public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView ivStart;

    @NonNull
    public final AppCompatTextView tvSplash;

    /**
     * Stores the views as given without any checks; bind is the path that confirms each one exists
     * before calling this.
     */
    public ActivityMainBinding(
        @NonNull ConstraintLayout root,
        @NonNull AppCompatImageView ivStart,
        @NonNull AppCompatTextView tvSplash) {
        this.root = root;
        this.ivStart = ivStart;
        this.tvSplash = tvSplash;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityMainBinding inflate(
        @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false, so parent only supplies layout params, then adds the root
     * by hand. parent must be non-null whenever attachToParent is true.
     */
    @NonNull
    public static ActivityMainBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ActivityMainBinding.bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Stops at the first required child that is missing and reports its resource name.
        int id;
        // Each failed lookup breaks out of this block with id still set to the id that failed, so
        // the code after the block knows which name to report.
        missingId: {
            id = R.id.iv_start;
            AppCompatImageView ivStart = ViewBindings.findChildViewById(rootView, id);
            if (ivStart == null) {
                break missingId;
            }

            id = R.id.tv_splash;
            AppCompatTextView tvSplash = ViewBindings.findChildViewById(rootView, id);
            if (tvSplash == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a ConstraintLayout.
            return new ActivityMainBinding((ConstraintLayout) rootView, ivStart, tvSplash);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the fragment_activity_list layout. inflate builds the view tree and hands its root to
 * bind, which requires one ListView child and returns a holder of the root and that list. When the
 * list is absent, bind throws a NullPointerException that carries the list's full resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ship.speak.mobile.R;

public final class ActivityListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ListView lvActivities;

    public ActivityListBinding(@NonNull ConstraintLayout rootView, @NonNull ListView lvActivities) {
        this.root = rootView;
        this.lvActivities = lvActivities;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // The layout is inflated unattached so that the layout root, not parent, comes back.
        // Attaching, when asked for, is done by addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_activity_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityListBinding bind(@NonNull View rootView) {
        // There is only one required child, so the id is named directly in the error and no
        // labeled block is needed.
        ListView lvActivities = ViewBindings.findChildViewById(rootView, R.id.lv_activitys);
        if (lvActivities == null) {
            String missingId = rootView.getResources().getResourceName(R.id.lv_activitys);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast throws ClassCastException if the layout's root element is not a
        // ConstraintLayout.
        return new ActivityListBinding((ConstraintLayout) rootView, lvActivities);
    }
}

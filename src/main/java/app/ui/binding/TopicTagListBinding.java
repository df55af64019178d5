/*
 * Binds a layout holding one GridView of tags under a ConstraintLayout root. inflate creates the
 * layout and passes its root to bind, which finds the grid or throws naming its id, so an instance
 * always has both views set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ship.speak.mobile.R;

public final class TopicTagListBinding implements ViewBinding {
    /**
     * The root passed to bind, cast to ConstraintLayout and returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final GridView gvTags;

    public TopicTagListBinding(@NonNull ConstraintLayout rootView, @NonNull GridView gvTags) {
        this.root = rootView;
        this.gvTags = gvTags;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static TopicTagListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TopicTagListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the layout root is returned; attachToParent true needs a
        // non-null parent.
        final View root = inflater.inflate(R.layout.fragment_topic_tag_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TopicTagListBinding bind(@NonNull View rootView) {
        int id;
        // With one lookup, a break here always means gv_tags was absent, and id already holds it.
        missingId:
        {
            id = R.id.gv_tags;
            GridView gvTags = ViewBindings.findChildViewById(rootView, id);
            if (gvTags == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a ConstraintLayout.
            return new TopicTagListBinding((ConstraintLayout) rootView, gvTags);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the topic list layout, whose ConstraintLayout root must contain one required ListView with
 * id lv_topics. inflate builds R.layout.fragment_topic_list and forwards the root to bind, which
 * either wraps both views or throws a NullPointerException naming lv_topics.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ship.speak.mobile.R;

/**
 * 话题列表
 */
public final class FragmentTopicListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ListView lvTopics;

    /**
     * Stores both views unchecked; bind is the route that guarantees lvTopics exists.
     */
    public FragmentTopicListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ListView lvTopics) {
        this.rootView = rootView;
        this.lvTopics = lvTopics;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTopicListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTopicListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches through the inflater, since that would return the parent rather than this
        // root. addView below handles attachment and requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_topic_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTopicListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With a single lookup, the failure message can only ever name lv_topics.
            id = R.id.lv_topics;
            ListView lvTopics = ViewBindings.findChildViewById(rootView, id);
            if (lvTopics == null) {
                break missingId;
            }

            return new FragmentTopicListBinding((ConstraintLayout) rootView, lvTopics);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds fragment_history_versions, a ConstraintLayout root with one ListView, into a single
 * object. inflate creates the root and calls bind, which returns the binding or throws with the
 * name of the missing list.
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

public final class HistoryVersionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ListView lvVersions;

  public HistoryVersionsBinding(@NonNull ConstraintLayout rootView, @NonNull ListView lvVersions) {
    this.rootView = rootView;
    this.lvVersions = lvVersions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryVersionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryVersionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's top view. The parent, when given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_history_versions, parent, false);
    // Passing true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryVersionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.lv_versions;
      ListView lvVersions = ViewBindings.findChildViewById(rootView, id);
      if (lvVersions == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a layout with another top view throws
      // ClassCastException here.
      return new HistoryVersionsBinding((ConstraintLayout) rootView, lvVersions);
    }
    // With only one lookup, the message can only ever name lv_versions.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

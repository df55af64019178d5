/*
 * Binds the activity_no_ui_lite_game layout, whose only required child is a PrettyTextView found
 * by ID. inflate builds the layout, attaches it to a parent if asked, and calls bind. bind either
 * returns a binding that holds the root and that view, or throws a NullPointerException that names
 * the missing ID.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ship.speak.litegames.PrettyTextView;
import ship.speak.litegames.R;

public final class NoUiLiteGameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PrettyTextView ptvMain;

  public NoUiLiteGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrettyTextView ptvMain) {
    this.rootView = rootView;
    this.ptvMain = ptvMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoUiLiteGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoUiLiteGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to false keeps the returned view as the layout root.
    // Attaching is done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_no_ui_lite_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoUiLiteGameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, this ID is the only one the error path can ever report.
      id = R.id.ptv_main;
      PrettyTextView ptvMain = ViewBindings.findChildViewById(rootView, id);
      if (ptvMain == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new NoUiLiteGameBinding((ConstraintLayout) rootView, ptvMain);
    }
    // Turns the missing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

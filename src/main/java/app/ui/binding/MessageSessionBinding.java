/*
 * Binds the message session layout, whose ConstraintLayout root holds a single ListView. inflate
 * produces the root from its layout and passes it to bind, which requires lv_msg under that root
 * and throws, naming it, if it is absent.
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

public final class MessageSessionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Shares the lv_msg id with the chat layout; lookups are scoped to this rootView, so the two
   * never pick up each other's list.
   */
  @NonNull
  public final ListView lvMsg;

  public MessageSessionBinding(@NonNull ConstraintLayout rootView, @NonNull ListView lvMsg) {
    this.rootView = rootView;
    this.lvMsg = lvMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_message_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageSessionBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id to report it.
    int id;
    missingId: {
      id = R.id.lv_msg;
      // findChildViewById searches below rootView, not rootView itself, so the list must be a
      // descendant of the root.
      ListView lvMsg = ViewBindings.findChildViewById(rootView, id);
      if (lvMsg == null) {
        break missingId;
      }

      return new MessageSessionBinding((ConstraintLayout) rootView, lvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_tts layout, whose root is itself a TextView, so the binding has no children to
 * look up and wraps a single view. inflate builds the layout and passes it to bind.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ship.speak.litegames.R;

public final class ItemTtsBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView text;

  public ItemTtsBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTtsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTtsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTtsBinding bind(@NonNull View rootView) {
    // With no child lookup to fail, this explicit check is the only way bind rejects bad input,
    // and it does so with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text and rootView refer to the same object. A root that is not a TextView throws
    // ClassCastException at this cast.
    TextView text = (TextView) rootView;

    return new ItemTtsBinding((TextView) rootView, text);
  }
}

/*
 * Wraps the item_check layout, whose root view is itself an AppCompatCheckBox with no child
 * lookups. bind only checks for null and casts, so the binding holds a single reference.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import ship.speak.mobile.R;

public final class ItemCheckBinding implements ViewBinding {
  @NonNull
  public final AppCompatCheckBox root;

  public ItemCheckBinding(@NonNull AppCompatCheckBox root) {
    this.root = root;
  }

  @Override
  @NonNull
  public AppCompatCheckBox getRoot() {
    return root;
  }

  @NonNull
  public static ItemCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckBinding bind(@NonNull View rootView) {
    // There are no children to look up, so this explicit check is the only validation. It throws
    // with the message "rootView" instead of a missing-ID message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not an AppCompatCheckBox.
    return new ItemCheckBinding((AppCompatCheckBox) rootView);
  }
}

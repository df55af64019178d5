/*
 * Gives typed access to the fragment_order_list layout, a ConstraintLayout root with one ListView;
 * inflate builds the layout, and bind checks for the list and wraps both views.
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

public final class FragmentOrderListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ListView lvOrder;

  public FragmentOrderListBinding(@NonNull ConstraintLayout rootView, @NonNull ListView lvOrder) {
    this.rootView = rootView;
    this.lvOrder = lvOrder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here; attaching is done separately and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderListBinding bind(@NonNull View rootView) {
    // With a single child there is no labelled block: the one lookup is tested directly, and its
    // id is repeated for the message.
    ListView lvOrder = ViewBindings.findChildViewById(rootView, R.id.lv_order);
    if (lvOrder == null) {
      String missingId = rootView.getResources().getResourceName(R.id.lv_order);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new FragmentOrderListBinding((ConstraintLayout) rootView, lvOrder);
  }
}

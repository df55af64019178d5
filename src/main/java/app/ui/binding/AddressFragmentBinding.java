/*
 * Holds typed references to the views of the fragment_address layout: the add button, the
 * Guideline and the list. A caller gets an instance by inflating through either inflate overload,
 * which ends in bind, or by passing an already inflated root straight to bind. In both cases the
 * fields are filled once and never reassigned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ship.speak.mobile.R;

public final class AddressFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAddAddress;

  @NonNull
  public final Guideline gl09;

  @NonNull
  public final ListView lvAddress;

  public AddressFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAddAddress, @NonNull Guideline gl09,
      @NonNull ListView lvAddress) {
    this.rootView = rootView;
    this.btnAddAddress = btnAddAddress;
    this.gl09 = gl09;
    this.lvAddress = lvAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets parent only supply layout params, so the returned view is the
    // layout's own top view, which bind expects as its root. Attaching is done separately just
    // below.
    View root = inflater.inflate(R.layout.fragment_address, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_add_address;
      AppCompatButton btnAddAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAddress == null) {
        break missingId;
      }

      // gl_0_9 is also the id the goods order binding uses for its own guideline.
      id = R.id.gl_0_9;
      Guideline gl09 = ViewBindings.findChildViewById(rootView, id);
      if (gl09 == null) {
        break missingId;
      }

      id = R.id.lv_address;
      ListView lvAddress = ViewBindings.findChildViewById(rootView, id);
      if (lvAddress == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout. Any other root type
      // throws ClassCastException here instead of returning a binding.
      return new AddressFragmentBinding((ConstraintLayout) rootView, btnAddAddress, gl09,
          lvAddress);
    }
    // Reached only through a break, so id holds the first lookup that failed. For example, with
    // btn_add_address and gl_0_9 found but lv_address absent, id is R.id.lv_address and the
    // message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

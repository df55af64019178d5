/*
 * Exposes the button, check box and three edit texts of R.layout.fragment_refund_order as typed
 * final fields. inflate builds the view tree, optionally adds it to a parent, and calls bind. bind
 * resolves the five children by id, stopping at the first absent one with a NullPointerException
 * that names it. Otherwise it constructs the binding around the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ship.speak.mobile.R;

public final class FragmentRefundOrderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnRefundNow;

  @NonNull
  public final AppCompatCheckBox cbOrderReceived;

  @NonNull
  public final AppCompatEditText etOrderAmount;

  @NonNull
  public final AppCompatEditText etOrderReason;

  @NonNull
  public final AppCompatEditText etOrderRemark;

  public FragmentRefundOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnRefundNow, @NonNull AppCompatCheckBox cbOrderReceived,
      @NonNull AppCompatEditText etOrderAmount, @NonNull AppCompatEditText etOrderReason,
      @NonNull AppCompatEditText etOrderRemark) {
    this.rootView = rootView;
    this.btnRefundNow = btnRefundNow;
    this.cbOrderReceived = cbOrderReceived;
    this.etOrderAmount = etOrderAmount;
    this.etOrderReason = etOrderReason;
    this.etOrderRemark = etOrderRemark;
  }

  /**
   * Returns ConstraintLayout, a narrower type than the View that ViewBinding declares, so callers
   * need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRefundOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRefundOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only used for layout params here; attaching is deferred to the next step so the
    // returned view stays the layout root.
    View root = inflater.inflate(R.layout.fragment_refund_order, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRefundOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Order checked: btn_refund_now, cb_order_received, et_order_amount, et_order_reason,
    // et_order_remark. For example, a layout without the check box fails naming cb_order_received
    // even if the edit texts are absent too.
    missingId: {
      id = R.id.btn_refund_now;
      AppCompatButton btnRefundNow = ViewBindings.findChildViewById(rootView, id);
      if (btnRefundNow == null) {
        break missingId;
      }

      id = R.id.cb_order_received;
      AppCompatCheckBox cbOrderReceived = ViewBindings.findChildViewById(rootView, id);
      if (cbOrderReceived == null) {
        break missingId;
      }

      id = R.id.et_order_amount;
      AppCompatEditText etOrderAmount = ViewBindings.findChildViewById(rootView, id);
      if (etOrderAmount == null) {
        break missingId;
      }

      id = R.id.et_order_reason;
      AppCompatEditText etOrderReason = ViewBindings.findChildViewById(rootView, id);
      if (etOrderReason == null) {
        break missingId;
      }

      id = R.id.et_order_remark;
      AppCompatEditText etOrderRemark = ViewBindings.findChildViewById(rootView, id);
      if (etOrderRemark == null) {
        break missingId;
      }

      return new FragmentRefundOrderBinding((ConstraintLayout) rootView, btnRefundNow,
          cbOrderReceived, etOrderAmount, etOrderReason, etOrderRemark);
    }
    // Runs only after a break, so id holds the id that was just found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds R.layout.fragment_pay to one button and six text views exposed as final fields. The static
 * inflate methods build the tree and delegate to bind, which can also wrap a tree inflated
 * elsewhere. bind searches for the seven children in declaration order and keeps each found view
 * in a local. Only after the last lookup succeeds does it pass them all to the constructor, so no
 * binding exists with a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ship.speak.mobile.R;

public final class FragmentPayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnPayNow;

  @NonNull
  public final AppCompatTextView tvOrderAmount;

  @NonNull
  public final AppCompatTextView tvOrderCreatedTime;

  @NonNull
  public final AppCompatTextView tvOrderInfo;

  @NonNull
  public final AppCompatTextView tvOrderRemark;

  @NonNull
  public final AppCompatTextView tvOrderSerial;

  @NonNull
  public final AppCompatTextView tvPayway;

  /**
   * Argument order must match bind's constructor call. Swapping two text views would still
   * compile, since they share a type, but would put each view under the wrong name.
   */
  public FragmentPayBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnPayNow,
      @NonNull AppCompatTextView tvOrderAmount, @NonNull AppCompatTextView tvOrderCreatedTime,
      @NonNull AppCompatTextView tvOrderInfo, @NonNull AppCompatTextView tvOrderRemark,
      @NonNull AppCompatTextView tvOrderSerial, @NonNull AppCompatTextView tvPayway) {
    this.rootView = rootView;
    this.btnPayNow = btnPayNow;
    this.tvOrderAmount = tvOrderAmount;
    this.tvOrderCreatedTime = tvOrderCreatedTime;
    this.tvOrderInfo = tvOrderInfo;
    this.tvOrderRemark = tvOrderRemark;
    this.tvOrderSerial = tvOrderSerial;
    this.tvPayway = tvPayway;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params declared on the root element are not applied until the caller
    // adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here regardless of attachToParent so the returned view is the layout's root,
    // which bind needs; inflating with true would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does the lookups and throws if the layout lacks an expected id.
    return bind(root);
  }

  @NonNull
  public static FragmentPayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Example: if the first four views are found but tv_order_remark is absent, id is
    // R.id.tv_order_remark at the break, and tv_order_serial and tv_payway are not looked up.
    missingId: {
      id = R.id.btn_pay_now;
      AppCompatButton btnPayNow = ViewBindings.findChildViewById(rootView, id);
      if (btnPayNow == null) {
        break missingId;
      }

      id = R.id.tv_order_amount;
      AppCompatTextView tvOrderAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderAmount == null) {
        break missingId;
      }

      id = R.id.tv_order_created_time;
      AppCompatTextView tvOrderCreatedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCreatedTime == null) {
        break missingId;
      }

      id = R.id.tv_order_info;
      AppCompatTextView tvOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderInfo == null) {
        break missingId;
      }

      id = R.id.tv_order_remark;
      AppCompatTextView tvOrderRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderRemark == null) {
        break missingId;
      }

      id = R.id.tv_order_serial;
      AppCompatTextView tvOrderSerial = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSerial == null) {
        break missingId;
      }

      id = R.id.tv_payway;
      AppCompatTextView tvPayway = ViewBindings.findChildViewById(rootView, id);
      if (tvPayway == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentPayBinding((ConstraintLayout) rootView, btnPayNow, tvOrderAmount,
          tvOrderCreatedTime, tvOrderInfo, tvOrderRemark, tvOrderSerial, tvPayway);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported; a layout missing several views still yields one
    // exception per call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds one order row: pay-now and refund buttons, a goods image and three text views, under a
 * `ConstraintLayout` root. Both `inflate` overloads create `R.layout.item_order` and end in
 * `bind`, which can also be called on a row view that already exists. `bind` looks up the six
 * children by id and constructs the binding. A missing child aborts with a `NullPointerException`
 * naming it, so a returned binding always has all six fields set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ship.speak.mobile.R;

public final class ItemOrderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatButton btnPayNow;

  @NonNull
  public final AppCompatButton btnRefund;

  @NonNull
  public final AppCompatImageView ivGoods;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvCreatedTime;

  @NonNull
  public final AppCompatTextView tvInfo;

  /**
   * Values are stored as passed. The parameter order matches the call at the end of `bind`, which
   * lists the views in the order they are looked up.
   */
  public ItemOrderBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnPayNow,
      @NonNull AppCompatButton btnRefund, @NonNull AppCompatImageView ivGoods,
      @NonNull AppCompatTextView tvAmount, @NonNull AppCompatTextView tvCreatedTime,
      @NonNull AppCompatTextView tvInfo) {
    this.root = rootView;
    this.btnPayNow = btnPayNow;
    this.btnRefund = btnRefund;
    this.ivGoods = ivGoods;
    this.tvAmount = tvAmount;
    this.tvCreatedTime = tvCreatedTime;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The fixed false argument stops `LayoutInflater` from attaching on its own. `attachToParent`
    // alone decides, through `addView`, whether the row joins `parent`.
    View root = inflater.inflate(R.layout.item_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_pay_now;
            AppCompatButton btnPayNow = ViewBindings.findChildViewById(rootView, id);
            if (btnPayNow == null) {
                break missingId;
            }

            id = R.id.btn_refund;
            AppCompatButton btnRefund = ViewBindings.findChildViewById(rootView, id);
            if (btnRefund == null) {
                break missingId;
            }

            id = R.id.iv_goods;
            // The assignment target fixes the type. A view with id iv_goods that is not an
            // `AppCompatImageView` causes a `ClassCastException` instead of the missing-view
            // exception.
            AppCompatImageView ivGoods = ViewBindings.findChildViewById(rootView, id);
            if (ivGoods == null) {
                break missingId;
            }

            id = R.id.tv_amount;
            AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tv_created_time;
            AppCompatTextView tvCreatedTime = ViewBindings.findChildViewById(rootView, id);
            if (tvCreatedTime == null) {
                break missingId;
            }

            id = R.id.tv_info;
            AppCompatTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            // A root that is not a `ConstraintLayout` makes this cast throw `ClassCastException`.
            return new ItemOrderBinding((ConstraintLayout) rootView, btnPayNow, btnRefund, ivGoods,
                    tvAmount, tvCreatedTime, tvInfo);
        }
        // For example, if btn_pay_now and btn_refund exist but iv_goods does not, `id` still holds
        // `R.id.iv_goods` and the message ends in ":id/iv_goods".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

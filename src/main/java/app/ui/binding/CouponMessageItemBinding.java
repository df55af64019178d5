/*
 * Binds the item_message_coupon layout: one AppCompatButton and four AppCompatTextViews inside a
 * ConstraintLayout root. Each instance belongs to one inflated tree. The inflate overloads create
 * that tree, and bind resolves all five children by ID. bind returns a binding only when every
 * view is present; otherwise it throws a NullPointerException naming the first view missing.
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

public final class CouponMessageItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found by R.id.btn_receive, the first ID bind checks.
   */
  @NonNull
  public final AppCompatButton btnReceive;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvExpireTime;

  @NonNull
  public final AppCompatTextView tvThreshold;

  @NonNull
  public final AppCompatTextView tvTitle;

  public CouponMessageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnReceive, @NonNull AppCompatTextView tvAmount,
      @NonNull AppCompatTextView tvExpireTime, @NonNull AppCompatTextView tvThreshold,
      @NonNull AppCompatTextView tvTitle) {
    // Assigns without validation; use bind or inflate to get the non-null guarantee.
    this.rootView = rootView;
    this.btnReceive = btnReceive;
    this.tvAmount = tvAmount;
    this.tvExpireTime = tvExpireTime;
    this.tvThreshold = tvThreshold;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is this layout's root. The parent, if any, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_message_coupon, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponMessageItemBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup so the failure path can name it.
    int id;
    missingId: {
      id = R.id.btn_receive;
      AppCompatButton btnReceive = ViewBindings.findChildViewById(rootView, id);
      if (btnReceive == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_expire_time;
      AppCompatTextView tvExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireTime == null) {
        break missingId;
      }

      id = R.id.tv_threshold;
      AppCompatTextView tvThreshold = ViewBindings.findChildViewById(rootView, id);
      if (tvThreshold == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached with all five views present. The cast fails with ClassCastException if the
      // root is another view type.
      return new CouponMessageItemBinding((ConstraintLayout) rootView, btnReceive, tvAmount,
          tvExpireTime, tvThreshold, tvTitle);
    }
    // Example: if tv_amount, tv_expire_time and tv_title are all missing, only tv_amount is
    // reported, because the block exits at the first failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

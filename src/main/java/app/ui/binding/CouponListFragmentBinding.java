/*
 * Wraps the fragment_coupon_list layout, exposing its ListView and an AppCompatTextView beneath a
 * ConstraintLayout root. Every route to an instance through inflate goes through bind. bind looks
 * up both children and throws with the missing view's resource name if either is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ship.speak.mobile.R;

public final class CouponListFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found by R.id.lv_coupons. bind checks it before tvNoReceivedCoupons, so if both are missing
   * only lv_coupons is reported.
   */
  @NonNull
  public final ListView lvCoupons;

  @NonNull
  public final AppCompatTextView tvNoReceivedCoupons;

  public CouponListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListView lvCoupons, @NonNull AppCompatTextView tvNoReceivedCoupons) {
    // Plain assignment with no checks; bind is where presence is enforced.
    this.rootView = rootView;
    this.lvCoupons = lvCoupons;
    this.tvNoReceivedCoupons = tvNoReceivedCoupons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, which bind needs. A non-null
    // parent only shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_coupon_list, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponListFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lv_coupons;
      ListView lvCoupons = ViewBindings.findChildViewById(rootView, id);
      if (lvCoupons == null) {
        break missingId;
      }

      id = R.id.tv_no_received_coupons;
      AppCompatTextView tvNoReceivedCoupons = ViewBindings.findChildViewById(rootView, id);
      if (tvNoReceivedCoupons == null) {
        break missingId;
      }

      // Both lookups succeeded. A root that is not a ConstraintLayout throws ClassCastException on
      // this cast.
      return new CouponListFragmentBinding((ConstraintLayout) rootView, lvCoupons,
          tvNoReceivedCoupons);
    }
    // id holds whichever lookup failed, turned into a readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

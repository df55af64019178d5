/*
 * Binds the coupon merging screen: a ConstraintLayout root holding a merge button and a coupon
 * ListView. inflate creates the view tree from its layout and hands it to bind. bind finds
 * btn_merge_now and then lv_coupons, and either returns a binding holding both or throws, naming
 * the first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ship.speak.mobile.R;

public final class MergeCouponBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnMergeNow;

  @NonNull
  public final ListView lvCoupons;

  /**
   * All three views are final and marked non-null, so code holding the binding can use them
   * without null checks.
   */
  public MergeCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnMergeNow, @NonNull ListView lvCoupons) {
    this.rootView = rootView;
    this.btnMergeNow = btnMergeNow;
    this.lvCoupons = lvCoupons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MergeCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params here; attaching is a separate step, so bind
    // runs on the same root either way.
    View root = inflater.inflate(R.layout.fragment_merge_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MergeCouponBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id to report it.
    int id;
    missingId: {
      id = R.id.btn_merge_now;
      AppCompatButton btnMergeNow = ViewBindings.findChildViewById(rootView, id);
      if (btnMergeNow == null) {
        break missingId;
      }

      id = R.id.lv_coupons;
      ListView lvCoupons = ViewBindings.findChildViewById(rootView, id);
      if (lvCoupons == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new MergeCouponBinding((ConstraintLayout) rootView, btnMergeNow, lvCoupons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

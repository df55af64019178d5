/*
 * Gives typed access to the fragment_order_detail layout: a ListView and nine text views under a
 * ConstraintLayout root. inflate builds the layout and delegates to bind, and bind can also wrap a
 * root that was inflated elsewhere. bind fetches the ten children one by one, in the order the
 * fields are declared, and stops at the first absent one. A binding returned by bind therefore has
 * every field set, and a failed bind reports exactly one id.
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

public final class FragmentOrderDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ListView lvTracks;

  @NonNull
  public final AppCompatTextView tvExpressName;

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

  @NonNull
  public final AppCompatTextView tvRefundStatus;

  @NonNull
  public final AppCompatTextView tvWaybillNumber;

  /**
   * Takes the root first and then the ten children in field order, and bind passes them in that
   * same order. Adding a view means updating the fields, this signature and bind together.
   */
  public FragmentOrderDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListView lvTracks, @NonNull AppCompatTextView tvExpressName,
      @NonNull AppCompatTextView tvOrderAmount, @NonNull AppCompatTextView tvOrderCreatedTime,
      @NonNull AppCompatTextView tvOrderInfo, @NonNull AppCompatTextView tvOrderRemark,
      @NonNull AppCompatTextView tvOrderSerial, @NonNull AppCompatTextView tvPayway,
      @NonNull AppCompatTextView tvRefundStatus, @NonNull AppCompatTextView tvWaybillNumber) {
    this.rootView = rootView;
    this.lvTracks = lvTracks;
    this.tvExpressName = tvExpressName;
    this.tvOrderAmount = tvOrderAmount;
    this.tvOrderCreatedTime = tvOrderCreatedTime;
    this.tvOrderInfo = tvOrderInfo;
    this.tvOrderRemark = tvOrderRemark;
    this.tvOrderSerial = tvOrderSerial;
    this.tvPayway = tvPayway;
    this.tvRefundStatus = tvRefundStatus;
    this.tvWaybillNumber = tvWaybillNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the root get layout parameters from
    // the parent without being added. The addView below then attaches it only on request and needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderDetailBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id behind so a missing view can be reported below.
    int id;
    // Breaking out of this block skips the constructor call and falls through to the throw, where
    // id is whichever lookup failed first.
    missingId: {
      // lv_tracks is checked first, so if both it and tv_payway are absent the error names
      // lv_tracks and tv_payway is never searched for.
      id = R.id.lv_tracks;
      ListView lvTracks = ViewBindings.findChildViewById(rootView, id);
      if (lvTracks == null) {
        break missingId;
      }

      id = R.id.tv_express_name;
      AppCompatTextView tvExpressName = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressName == null) {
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

      id = R.id.tv_refund_status;
      AppCompatTextView tvRefundStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundStatus == null) {
        break missingId;
      }

      id = R.id.tv_waybill_number;
      AppCompatTextView tvWaybillNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvWaybillNumber == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's outermost view is not a
      // ConstraintLayout.
      return new FragmentOrderDetailBinding((ConstraintLayout) rootView, lvTracks, tvExpressName,
          tvOrderAmount, tvOrderCreatedTime, tvOrderInfo, tvOrderRemark, tvOrderSerial, tvPayway,
          tvRefundStatus, tvWaybillNumber);
    }
    // getResourceName yields the full package:type/entry name. It throws
    // Resources.NotFoundException if the id has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

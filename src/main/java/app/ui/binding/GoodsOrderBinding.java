/*
 * Binds the goods order form in fragment_goods_order, which sits under a NestedScrollView root.
 * The bound views cover address, goods, specification, coupon, payment, count, remark and price
 * areas. inflate produces the root and calls bind, which looks up twenty-one required views one by
 * one and builds the binding only when every one is present. The resulting object holds final
 * references, so order-screen code reads and updates these views through it without further
 * lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ship.speak.mobile.R;
import ship.speak.widget.EditNumber;

public final class GoodsOrderBinding implements ViewBinding {
  /**
   * The root is a NestedScrollView rather than a ConstraintLayout, so getRoot and the cast in bind
   * use that type.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageButton btnManage;

  /**
   * EditNumber is a custom widget class; the binding only stores the reference found under
   * en_order_count.
   */
  @NonNull
  public final EditNumber enOrderCount;

  @NonNull
  public final AppCompatEditText etOrderRemark;

  @NonNull
  public final Guideline gl09;

  @NonNull
  public final AppCompatImageButton ibAlipay;

  @NonNull
  public final AppCompatImageButton ibWechat;

  @NonNull
  public final AppCompatImageView ivGoods;

  @NonNull
  public final AppCompatImageView ivLocation;

  @NonNull
  public final LinearLayoutCompat llAddress;

  @NonNull
  public final LinearLayoutCompat llCoupons;

  @NonNull
  public final LinearLayoutCompat llGoods;

  @NonNull
  public final LinearLayoutCompat llPayway;

  @NonNull
  public final LinearLayoutCompat llSpecifications;

  @NonNull
  public final RadioGroup rgSpecifications;

  @NonNull
  public final AppCompatSpinner snAddress;

  @NonNull
  public final AppCompatSpinner snCoupon;

  @NonNull
  public final AppCompatTextView tvNoCoupons;

  @NonNull
  public final AppCompatTextView tvOrderDescription;

  @NonNull
  public final AppCompatTextView tvOrderExpressPrice;

  @NonNull
  public final AppCompatTextView tvOrderPrice;

  @NonNull
  public final AppCompatTextView tvPriceTip;

  public GoodsOrderBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageButton btnManage, @NonNull EditNumber enOrderCount,
      @NonNull AppCompatEditText etOrderRemark, @NonNull Guideline gl09,
      @NonNull AppCompatImageButton ibAlipay, @NonNull AppCompatImageButton ibWechat,
      @NonNull AppCompatImageView ivGoods, @NonNull AppCompatImageView ivLocation,
      @NonNull LinearLayoutCompat llAddress, @NonNull LinearLayoutCompat llCoupons,
      @NonNull LinearLayoutCompat llGoods, @NonNull LinearLayoutCompat llPayway,
      @NonNull LinearLayoutCompat llSpecifications, @NonNull RadioGroup rgSpecifications,
      @NonNull AppCompatSpinner snAddress, @NonNull AppCompatSpinner snCoupon,
      @NonNull AppCompatTextView tvNoCoupons, @NonNull AppCompatTextView tvOrderDescription,
      @NonNull AppCompatTextView tvOrderExpressPrice, @NonNull AppCompatTextView tvOrderPrice,
      @NonNull AppCompatTextView tvPriceTip) {
    this.rootView = rootView;
    this.btnManage = btnManage;
    this.enOrderCount = enOrderCount;
    this.etOrderRemark = etOrderRemark;
    this.gl09 = gl09;
    this.ibAlipay = ibAlipay;
    this.ibWechat = ibWechat;
    this.ivGoods = ivGoods;
    this.ivLocation = ivLocation;
    this.llAddress = llAddress;
    this.llCoupons = llCoupons;
    this.llGoods = llGoods;
    this.llPayway = llPayway;
    this.llSpecifications = llSpecifications;
    this.rgSpecifications = rgSpecifications;
    this.snAddress = snAddress;
    this.snCoupon = snCoupon;
    this.tvNoCoupons = tvNoCoupons;
    this.tvOrderDescription = tvOrderDescription;
    this.tvOrderExpressPrice = tvOrderExpressPrice;
    this.tvOrderPrice = tvOrderPrice;
    this.tvPriceTip = tvPriceTip;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so root is this layout's top view and can be handed to
    // bind.
    View root = inflater.inflate(R.layout.fragment_goods_order, parent, false);
    // Attachment needs a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups follow the declaration order of the fields, and the first null one stops the
      // search. Later views are not examined, so only one missing id is reported per failure.
      id = R.id.btn_manage;
      AppCompatImageButton btnManage = ViewBindings.findChildViewById(rootView, id);
      if (btnManage == null) {
        break missingId;
      }

      id = R.id.en_order_count;
      // findChildViewById is generic, so the target type comes from this assignment. A view with
      // this id that is not an EditNumber throws ClassCastException here rather than counting as
      // missing.
      EditNumber enOrderCount = ViewBindings.findChildViewById(rootView, id);
      if (enOrderCount == null) {
        break missingId;
      }

      id = R.id.et_order_remark;
      AppCompatEditText etOrderRemark = ViewBindings.findChildViewById(rootView, id);
      if (etOrderRemark == null) {
        break missingId;
      }

      // The lookup is scoped to rootView, so which Guideline is found depends only on this
      // layout's views.
      id = R.id.gl_0_9;
      Guideline gl09 = ViewBindings.findChildViewById(rootView, id);
      if (gl09 == null) {
        break missingId;
      }

      id = R.id.ib_alipay;
      AppCompatImageButton ibAlipay = ViewBindings.findChildViewById(rootView, id);
      if (ibAlipay == null) {
        break missingId;
      }

      id = R.id.ib_wechat;
      AppCompatImageButton ibWechat = ViewBindings.findChildViewById(rootView, id);
      if (ibWechat == null) {
        break missingId;
      }

      id = R.id.iv_goods;
      AppCompatImageView ivGoods = ViewBindings.findChildViewById(rootView, id);
      if (ivGoods == null) {
        break missingId;
      }

      id = R.id.iv_location;
      AppCompatImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.ll_address;
      LinearLayoutCompat llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.ll_coupons;
      LinearLayoutCompat llCoupons = ViewBindings.findChildViewById(rootView, id);
      if (llCoupons == null) {
        break missingId;
      }

      id = R.id.ll_goods;
      LinearLayoutCompat llGoods = ViewBindings.findChildViewById(rootView, id);
      if (llGoods == null) {
        break missingId;
      }

      id = R.id.ll_payway;
      LinearLayoutCompat llPayway = ViewBindings.findChildViewById(rootView, id);
      if (llPayway == null) {
        break missingId;
      }

      id = R.id.ll_specifications;
      LinearLayoutCompat llSpecifications = ViewBindings.findChildViewById(rootView, id);
      if (llSpecifications == null) {
        break missingId;
      }

      id = R.id.rg_specifications;
      RadioGroup rgSpecifications = ViewBindings.findChildViewById(rootView, id);
      if (rgSpecifications == null) {
        break missingId;
      }

      id = R.id.sn_address;
      // The two spinners are separate lookups. A layout missing sn_coupon but holding sn_address
      // fails on sn_coupon after all earlier views were found.
      AppCompatSpinner snAddress = ViewBindings.findChildViewById(rootView, id);
      if (snAddress == null) {
        break missingId;
      }

      id = R.id.sn_coupon;
      AppCompatSpinner snCoupon = ViewBindings.findChildViewById(rootView, id);
      if (snCoupon == null) {
        break missingId;
      }

      id = R.id.tv_no_coupons;
      AppCompatTextView tvNoCoupons = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCoupons == null) {
        break missingId;
      }

      id = R.id.tv_order_description;
      AppCompatTextView tvOrderDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDescription == null) {
        break missingId;
      }

      id = R.id.tv_order_express_price;
      AppCompatTextView tvOrderExpressPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderExpressPrice == null) {
        break missingId;
      }

      id = R.id.tv_order_price;
      AppCompatTextView tvOrderPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_tip;
      AppCompatTextView tvPriceTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTip == null) {
        break missingId;
      }

      // All twenty-one lookups succeeded. The cast requires a NestedScrollView at the top of the
      // layout; a different root type throws ClassCastException.
      return new GoodsOrderBinding((NestedScrollView) rootView, btnManage, enOrderCount,
          etOrderRemark, gl09, ibAlipay, ibWechat, ivGoods, ivLocation, llAddress, llCoupons,
          llGoods, llPayway, llSpecifications, rgSpecifications, snAddress, snCoupon, tvNoCoupons,
          tvOrderDescription, tvOrderExpressPrice, tvOrderPrice, tvPriceTip);
    }
    // Reached only by a break, so id is the failed lookup. For example, if every view up to
    // tv_order_price is found but tv_price_tip is absent, the message names tv_price_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

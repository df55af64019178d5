/*
 * Binds the fragment_vip_order layout, a root ConstraintLayout plus nine required children of
 * mixed widget types. Both inflate overloads create the tree and route it through bind, which
 * finds each child by id in field order. bind builds the binding only when no child is missing.
 * The returned object only exposes the views; reading their input or handling their taps is left
 * to the caller.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ship.speak.mobile.R;

/**
 * A view binding class for the layout <code>R.layout.fragment_vip_order</code>.
 */
public final class FragmentVipOrderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatEditText etOrderRemark;

    @NonNull
    public final AppCompatImageButton ibAlipay;

    @NonNull
    public final AppCompatImageButton ibWechat;

    @NonNull
    public final LinearLayoutCompat llCoupons;

    @NonNull
    public final LinearLayoutCompat llPayway;

    @NonNull
    public final AppCompatSpinner snCoupon;

    @NonNull
    public final AppCompatTextView tvOrderInfo;

    @NonNull
    public final AppCompatTextView tvOrderPrice;

    @NonNull
    public final AppCompatTextView tvOrderTerm;

    /**
     * Stores the views unchanged, as bind found them. The two image buttons, two
     * LinearLayoutCompat views and three text views each share a type, so argument order must
     * match field order or a field gets the wrong view.
     */
    public FragmentVipOrderBinding(
        @NonNull ConstraintLayout root,
        @NonNull AppCompatEditText etOrderRemark,
        @NonNull AppCompatImageButton ibAlipay,
        @NonNull AppCompatImageButton ibWechat,
        @NonNull LinearLayoutCompat llCoupons,
        @NonNull LinearLayoutCompat llPayway,
        @NonNull AppCompatSpinner snCoupon,
        @NonNull AppCompatTextView tvOrderInfo,
        @NonNull AppCompatTextView tvOrderPrice,
        @NonNull AppCompatTextView tvOrderTerm) {
        this.root = root;
        this.etOrderRemark = etOrderRemark;
        this.ibAlipay = ibAlipay;
        this.ibWechat = ibWechat;
        this.llCoupons = llCoupons;
        this.llPayway = llPayway;
        this.snCoupon = snCoupon;
        this.tvOrderInfo = tvOrderInfo;
        this.tvOrderPrice = tvOrderPrice;
        this.tvOrderTerm = tvOrderTerm;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Shorthand for a detached root: no parent and no attach.
     */
    @NonNull
    public static FragmentVipOrderBinding inflate(
        @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVipOrderBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Inflating with attachToRoot false makes the return value the layout root itself rather
        // than parent. bind needs that root to cast it and search its children.
        View root = inflater.inflate(R.layout.fragment_vip_order, parent, false);
        // parent must be non-null when this is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return FragmentVipOrderBinding.bind(root);
    }

    @NonNull
    public static FragmentVipOrderBinding bind(@NonNull View rootView) {
        // Stops at the first required child that is missing and reports its resource name.
        int id;
        // On a break, id holds the id of the lookup that failed. With nine steps, a missing
        // sn_coupon, for instance, stops the chain at the sixth step and leaves tv_order_info,
        // tv_order_price and tv_order_term unchecked.
        missingId: {
            id = R.id.et_order_remark;
            AppCompatEditText etOrderRemark = ViewBindings.findChildViewById(rootView, id);
            if (etOrderRemark == null) {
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

            id = R.id.ll_coupons;
            LinearLayoutCompat llCoupons = ViewBindings.findChildViewById(rootView, id);
            if (llCoupons == null) {
                break missingId;
            }

            id = R.id.ll_payway;
            LinearLayoutCompat llPayway = ViewBindings.findChildViewById(rootView, id);
            if (llPayway == null) {
                break missingId;
            }

            id = R.id.sn_coupon;
            AppCompatSpinner snCoupon = ViewBindings.findChildViewById(rootView, id);
            if (snCoupon == null) {
                break missingId;
            }

            id = R.id.tv_order_info;
            AppCompatTextView tvOrderInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderInfo == null) {
                break missingId;
            }

            id = R.id.tv_order_price;
            AppCompatTextView tvOrderPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderPrice == null) {
                break missingId;
            }

            id = R.id.tv_order_term;
            AppCompatTextView tvOrderTerm = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderTerm == null) {
                break missingId;
            }

            // Runs only after all nine lookups return non-null. The cast throws ClassCastException
            // if rootView is not a ConstraintLayout.
            return new FragmentVipOrderBinding((ConstraintLayout) rootView, etOrderRemark, ibAlipay,
                ibWechat, llCoupons, llPayway, snCoupon, tvOrderInfo, tvOrderPrice, tvOrderTerm);
        }
        // getResourceName maps the int id back to its package:id/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

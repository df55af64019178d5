/*
 * Binds the crowd-funding checkout layout to typed views. inflate builds the tree from
 * R.layout.fragment_crowd_funding_order and hands the root to bind, and bind can also take a root
 * inflated elsewhere. bind fetches fifteen required descendants by id, one after another. Only
 * when every one is present does it construct the holder, whose final fields expose them together
 * with the root. The first missing id stops the sequence and is reported in a
 * NullPointerException, so a layout lacking any of these views cannot be bound.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ship.speak.mobile.R;

/**
 * 众筹结算页面
 */
public final class FragmentCrowdFundingOrderBinding implements ViewBinding {
    /**
     * Top of the inflated tree; bind casts its argument to NestedScrollView, so every bound view
     * sits inside this one scrolling container.
     */
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final AppCompatImageButton btnManage;

    @NonNull
    public final AppCompatEditText etOrderRemark;

    /**
     * Bound from R.id.gl_0_9. FragmentTopicBinding also looks up that id, which is harmless
     * because each bind searches only the root it is given.
     */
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
    public final LinearLayoutCompat llGoods;

    @NonNull
    public final LinearLayoutCompat llPayway;

    @NonNull
    public final LinearLayoutCompat llSpecifications;

    @NonNull
    public final RadioGroup rgSpecifications;

    /**
     * Bound from R.id.sn_address; a view of another type under that id would fail with
     * ClassCastException when bind assigns it.
     */
    @NonNull
    public final AppCompatSpinner snAddress;

    @NonNull
    public final AppCompatTextView tvOrderDescription;

    @NonNull
    public final AppCompatTextView tvOrderPrice;

    /**
     * Takes sixteen views in the same order as the fields and assigns them without checks; bind is
     * the path that guarantees all are non-null.
     */
    public FragmentCrowdFundingOrderBinding(@NonNull NestedScrollView rootView,
            @NonNull AppCompatImageButton btnManage, @NonNull AppCompatEditText etOrderRemark,
            @NonNull Guideline gl09, @NonNull AppCompatImageButton ibAlipay,
            @NonNull AppCompatImageButton ibWechat, @NonNull AppCompatImageView ivGoods,
            @NonNull AppCompatImageView ivLocation, @NonNull LinearLayoutCompat llAddress,
            @NonNull LinearLayoutCompat llGoods, @NonNull LinearLayoutCompat llPayway,
            @NonNull LinearLayoutCompat llSpecifications, @NonNull RadioGroup rgSpecifications,
            @NonNull AppCompatSpinner snAddress, @NonNull AppCompatTextView tvOrderDescription,
            @NonNull AppCompatTextView tvOrderPrice) {
        this.rootView = rootView;
        this.btnManage = btnManage;
        this.etOrderRemark = etOrderRemark;
        this.gl09 = gl09;
        this.ibAlipay = ibAlipay;
        this.ibWechat = ibWechat;
        this.ivGoods = ivGoods;
        this.ivLocation = ivLocation;
        this.llAddress = llAddress;
        this.llGoods = llGoods;
        this.llPayway = llPayway;
        this.llSpecifications = llSpecifications;
        this.rgSpecifications = rgSpecifications;
        this.snAddress = snAddress;
        this.tvOrderDescription = tvOrderDescription;
        this.tvOrderPrice = tvOrderPrice;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCrowdFundingOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent: the root is created detached and without container
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCrowdFundingOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, because attaching through the inflater would return the
        // parent instead of the NestedScrollView root that bind casts.
        View root = inflater.inflate(R.layout.fragment_crowd_funding_order, parent, false);
        // Precondition: parent must be non-null when attachToParent is true, otherwise addView
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCrowdFundingOrderBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up; after a break it names the first missing view.
        int id;
        missingId: {
            id = R.id.btn_manage;
            AppCompatImageButton btnManage = ViewBindings.findChildViewById(rootView, id);
            if (btnManage == null) {
                break missingId;
            }

            id = R.id.et_order_remark;
            AppCompatEditText etOrderRemark = ViewBindings.findChildViewById(rootView, id);
            if (etOrderRemark == null) {
                break missingId;
            }

            // Looked up after the two earlier views, so its absence is reported only when
            // btn_manage and et_order_remark were both found.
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

            // Example: with everything up to ll_specifications present and rg_specifications
            // absent, the break leaves id equal to R.id.rg_specifications. sn_address and the
            // remaining views are then never searched for.
            id = R.id.rg_specifications;
            RadioGroup rgSpecifications = ViewBindings.findChildViewById(rootView, id);
            if (rgSpecifications == null) {
                break missingId;
            }

            id = R.id.sn_address;
            AppCompatSpinner snAddress = ViewBindings.findChildViewById(rootView, id);
            if (snAddress == null) {
                break missingId;
            }

            id = R.id.tv_order_description;
            AppCompatTextView tvOrderDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderDescription == null) {
                break missingId;
            }

            id = R.id.tv_order_price;
            AppCompatTextView tvOrderPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderPrice == null) {
                break missingId;
            }

            // Reached only after all fifteen lookups succeeded; casting rootView to
            // NestedScrollView throws ClassCastException for any other root type.
            return new FragmentCrowdFundingOrderBinding((NestedScrollView) rootView, btnManage,
                    etOrderRemark, gl09, ibAlipay, ibWechat, ivGoods, ivLocation, llAddress,
                    llGoods, llPayway, llSpecifications, rgSpecifications, snAddress,
                    tvOrderDescription, tvOrderPrice);
        }
        // getResourceName turns the numeric id into a readable name such as package:id/ll_payway
        // for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

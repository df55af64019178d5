/*
 * Binds the fragment_goods layout into one object that exposes its buttons, image, list, rich text
 * view, guideline and five text views as final typed fields. Callers get an instance through
 * inflate, which builds the tree from the layout, or through bind, which wraps a tree that already
 * exists. bind resolves all thirteen children in a fixed order and constructs the binding only
 * after every lookup succeeds, so a holder never has a null field. The first missing child stops
 * the search and is reported by resource name in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ship.speak.mobile.R;
import ship.speak.widget.XRichText;

public final class GoodsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatButton btnBuy;

    @NonNull
    public final AppCompatButton btnCollect;

    @NonNull
    public final AppCompatButton btnCustomerService;

    @NonNull
    public final AppCompatButton btnShare;

    /**
     * The Guideline is required like any other child, so removing it from the layout makes bind
     * throw.
     */
    @NonNull
    public final Guideline gl09;

    @NonNull
    public final AppCompatImageView ivImage;

    @NonNull
    public final ListView lvMedias;

    /**
     * The view with id richText must be an XRichText or a subclass, or the assignment in bind
     * throws ClassCastException.
     */
    @NonNull
    public final XRichText richText;

    @NonNull
    public final AppCompatTextView tvCreditExchange;

    @NonNull
    public final AppCompatTextView tvPresentPrice;

    @NonNull
    public final AppCompatTextView tvRoyaltyAmount;

    @NonNull
    public final AppCompatTextView tvSalesCount;

    @NonNull
    public final AppCompatTextView tvVipPrice;

    /**
     * No checks are made here. A caller outside bind must itself pass the non-null views that the
     * annotations promise.
     */
    public GoodsBinding(@NonNull ConstraintLayout rootView,
                        @NonNull AppCompatButton btnBuy, @NonNull AppCompatButton btnCollect,
                        @NonNull AppCompatButton btnCustomerService, @NonNull AppCompatButton btnShare,
                        @NonNull Guideline gl09, @NonNull AppCompatImageView ivImage,
                        @NonNull ListView lvMedias, @NonNull XRichText richText,
                        @NonNull AppCompatTextView tvCreditExchange,
                        @NonNull AppCompatTextView tvPresentPrice,
                        @NonNull AppCompatTextView tvRoyaltyAmount,
                        @NonNull AppCompatTextView tvSalesCount,
                        @NonNull AppCompatTextView tvVipPrice) {
        this.root = rootView;
        this.btnBuy = btnBuy;
        this.btnCollect = btnCollect;
        this.btnCustomerService = btnCustomerService;
        this.btnShare = btnShare;
        this.gl09 = gl09;
        this.ivImage = ivImage;
        this.lvMedias = lvMedias;
        this.richText = richText;
        this.tvCreditExchange = tvCreditExchange;
        this.tvPresentPrice = tvPresentPrice;
        this.tvRoyaltyAmount = tvRoyaltyAmount;
        this.tvSalesCount = tvSalesCount;
        this.tvVipPrice = tvVipPrice;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static GoodsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no LayoutParams from the layout's root
        // attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                       boolean attachToParent) {
        // false keeps inflate returning the fragment_goods root. Any attaching happens through
        // addView, and that requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_goods, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GoodsBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing
        int id;
        // Children are checked in the order below, and id is overwritten before each lookup. For
        // example, if btn_buy through lv_medias exist but richText does not, the break leaves id
        // equal to R.id.richText and the later text views are never looked up.
        missingId:  {
            id = R.id.btn_buy;
            AppCompatButton btnBuy = ViewBindings.findChildViewById(rootView, id);
            if (btnBuy == null) {
                break missingId;
            }

            id = R.id.btn_collect;
            AppCompatButton btnCollect = ViewBindings.findChildViewById(rootView, id);
            if (btnCollect == null) {
                break missingId;
            }

            id = R.id.btn_customer_service;
            AppCompatButton btnCustomerService = ViewBindings.findChildViewById(rootView, id);
            if (btnCustomerService == null) {
                break missingId;
            }

            id = R.id.btn_share;
            AppCompatButton btnShare = ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) {
                break missingId;
            }

            id = R.id.gl_0_9;
            // As in the other lookups, the generic result is cast to the declared type at
            // assignment, so a child of the wrong class throws ClassCastException instead of
            // breaking out.
            Guideline gl09 = ViewBindings.findChildViewById(rootView, id);
            if (gl09 == null) {
                break missingId;
            }

            id = R.id.iv_image;
            AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.lv_medias;
            ListView lvMedias = ViewBindings.findChildViewById(rootView, id);
            if (lvMedias == null) {
                break missingId;
            }

            id = R.id.richText;
            XRichText richText = ViewBindings.findChildViewById(rootView, id);
            if (richText == null) {
                break missingId;
            }

            id = R.id.tv_credit_exchange;
            AppCompatTextView tvCreditExchange = ViewBindings.findChildViewById(rootView, id);
            if (tvCreditExchange == null) {
                break missingId;
            }

            id = R.id.tv_present_price;
            AppCompatTextView tvPresentPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPresentPrice == null) {
                break missingId;
            }

            id = R.id.tv_royalty_amount;
            AppCompatTextView tvRoyaltyAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvRoyaltyAmount == null) {
                break missingId;
            }

            id = R.id.tv_sales_count;
            AppCompatTextView tvSalesCount = ViewBindings.findChildViewById(rootView, id);
            if (tvSalesCount == null) {
                break missingId;
            }

            id = R.id.tv_vip_price;
            AppCompatTextView tvVipPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvVipPrice == null) {
                break missingId;
            }

            // This line is reached only when all thirteen lookups are non-null. The root cast
            // requires the layout's root element to be a ConstraintLayout.
            return new GoodsBinding((ConstraintLayout) rootView, btnBuy, btnCollect,
                    btnCustomerService, btnShare, gl09, ivImage, lvMedias, richText,
                    tvCreditExchange, tvPresentPrice, tvRoyaltyAmount, tvSalesCount, tvVipPrice);
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message. It throws Resources.NotFoundException if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

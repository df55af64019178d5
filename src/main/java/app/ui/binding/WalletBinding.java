/*
 * Binds the fragment_wallet layout into a holder for its root ConstraintLayout, a guideline, a
 * coupon list and four text views. Callers use inflate to create the tree from the layout or bind
 * to wrap an existing one, and both paths end in bind's ordered lookups. The binding is
 * constructed only after all six children are found, so every field is non-null. The first child
 * that is absent is reported by resource name in a NullPointerException, and children after it are
 * not searched.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ship.speak.mobile.R;

public final class WalletBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * The guideline is required like the visible views, so a layout without gl_0_2 makes bind
     * throw.
     */
    @NonNull
    public final Guideline gl02;

    @NonNull
    public final ListView lvCoupons;

    @NonNull
    public final TextView tvCoupons;

    @NonNull
    public final TextView tvCredit;

    @NonNull
    public final TextView tvIncome;

    @NonNull
    public final TextView tvMoney;

    /**
     * The constructor stores what it is given and checks nothing. Outside bind, the caller is
     * responsible for passing non-null views of these types.
     */
    public WalletBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline gl02,
                         @NonNull ListView lvCoupons, @NonNull TextView tvCoupons,
                         @NonNull TextView tvCredit, @NonNull TextView tvIncome,
                         @NonNull TextView tvMoney) {
        this.root = rootView;
        this.gl02 = gl02;
        this.lvCoupons = lvCoupons;
        this.tvCoupons = tvCoupons;
        this.tvCredit = tvCredit;
        this.tvIncome = tvIncome;
        this.tvMoney = tvMoney;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static WalletBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root element's layout attributes do not become
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                        boolean attachToParent) {
        // false is passed so that the fragment_wallet root, not parent, comes back. Attaching
        // happens via addView and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_wallet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WalletBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing
        int id;
        // The six lookups run top to bottom, and id is set before each one. For example, if
        // gl_0_2, lv_coupons and tv_coupons exist but tv_credit does not, the break leaves id at
        // R.id.tv_credit, and tv_income and tv_money are never looked up.
        missingId: {
            id = R.id.gl_0_2;
            Guideline gl02 = ViewBindings.findChildViewById(rootView, id);
            if (gl02 == null) {
                break missingId;
            }

            id = R.id.lv_coupons;
            // A child with this id that is not a ListView fails the cast at this assignment with
            // ClassCastException instead of being reported as missing.
            ListView lvCoupons = ViewBindings.findChildViewById(rootView, id);
            if (lvCoupons == null) {
                break missingId;
            }

            id = R.id.tv_coupons;
            TextView tvCoupons = ViewBindings.findChildViewById(rootView, id);
            if (tvCoupons == null) {
                break missingId;
            }

            id = R.id.tv_credit;
            TextView tvCredit = ViewBindings.findChildViewById(rootView, id);
            if (tvCredit == null) {
                break missingId;
            }

            id = R.id.tv_income;
            TextView tvIncome = ViewBindings.findChildViewById(rootView, id);
            if (tvIncome == null) {
                break missingId;
            }

            id = R.id.tv_money;
            TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
            if (tvMoney == null) {
                break missingId;
            }

            // Reached only when all six lookups return views. The root cast throws
            // ClassCastException unless the layout's root is a ConstraintLayout.
            return new WalletBinding((ConstraintLayout) rootView, gl02, lvCoupons, tvCoupons,
                    tvCredit, tvIncome, tvMoney);
        }
        // Only breaks lead here, so id names the lookup that returned null, and getResourceName
        // gives its full name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the VIP layout: a buy button, three image views, a ListView and a RadioGroup inside a
 * NestedScrollView root. inflate builds the layout and calls bind on its root; bind looks up the
 * six children in a fixed order and throws with the resource name of the first one it cannot find.
 * An instance therefore only exists with all fields set, and the final fields keep pointing at
 * those views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ship.speak.mobile.R;

public final class VipBinding implements ViewBinding {
    /**
     * The view handed to bind, cast to NestedScrollView; getRoot returns it.
     */
    @NonNull
    public final NestedScrollView root;

    @NonNull
    public final AppCompatButton btnBuyNow;

    /**
     * The three image views are looked up one after another in order 1, 2, 3, so if several are
     * missing the lowest-numbered one is reported.
     */
    @NonNull
    public final AppCompatImageView ivVip1;

    @NonNull
    public final AppCompatImageView ivVip2;

    @NonNull
    public final AppCompatImageView ivVip3;

    @NonNull
    public final ListView lvIntro;

    @NonNull
    public final RadioGroup rgEquity;

    /**
     * Copies the seven references without checking them.
     */
    public VipBinding(@NonNull NestedScrollView rootView, @NonNull AppCompatButton btnBuyNow,
            @NonNull AppCompatImageView ivVip1, @NonNull AppCompatImageView ivVip2,
            @NonNull AppCompatImageView ivVip3, @NonNull ListView lvIntro,
            @NonNull RadioGroup rgEquity) {
        this.root = rootView;
        this.btnBuyNow = btnBuyNow;
        this.ivVip1 = ivVip1;
        this.ivVip2 = ivVip2;
        this.ivVip3 = ivVip3;
        this.lvIntro = lvIntro;
        this.rgEquity = rgEquity;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return root;
    }

    @NonNull
    public static VipBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no container supplies layout params and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Never attaches during inflation, so the layout root comes back; attaching by hand when
        // asked needs a non-null parent.
        final View root = inflater.inflate(R.layout.fragment_vip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipBinding bind(@NonNull View rootView) {
        int id;
        // Each id is stored before its lookup, so a break leaves id set to the missing view's id;
        // for example, an absent iv_vip_2 stops the block with id equal to R.id.iv_vip_2 and skips
        // the remaining lookups.
        missingId:
        {
            id = R.id.btn_buy_now;
            AppCompatButton btnBuyNow = ViewBindings.findChildViewById(rootView, id);
            if (btnBuyNow == null) {
                break missingId;
            }

            id = R.id.iv_vip_1;
            AppCompatImageView ivVip1 = ViewBindings.findChildViewById(rootView, id);
            if (ivVip1 == null) {
                break missingId;
            }

            id = R.id.iv_vip_2;
            AppCompatImageView ivVip2 = ViewBindings.findChildViewById(rootView, id);
            if (ivVip2 == null) {
                break missingId;
            }

            id = R.id.iv_vip_3;
            AppCompatImageView ivVip3 = ViewBindings.findChildViewById(rootView, id);
            if (ivVip3 == null) {
                break missingId;
            }

            id = R.id.lv_intro;
            ListView lvIntro = ViewBindings.findChildViewById(rootView, id);
            if (lvIntro == null) {
                break missingId;
            }

            id = R.id.rg_equity;
            RadioGroup rgEquity = ViewBindings.findChildViewById(rootView, id);
            if (rgEquity == null) {
                break missingId;
            }

            // Reached only after all six children were found; fails with ClassCastException if the
            // layout root is not a NestedScrollView.
            return new VipBinding((NestedScrollView) rootView, btnBuyNow, ivVip1, ivVip2, ivVip3,
                    lvIntro, rgEquity);
        }
        // Converts the remembered id into its resource name so the exception names the missing
        // view.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

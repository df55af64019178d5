/*
 * Binds the customer service layout: inflate builds it from R.layout.fragment_customer_service and
 * hands the root to bind. bind resolves four required descendants under the ConstraintLayout root
 * in a fixed order. It creates the holder only when all four are found, and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ship.speak.mobile.R;

/**
 * 客服页面
 */
public final class FragmentCustomerServiceBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnAddExclusiveCustomerService;

    @NonNull
    public final AppCompatButton btnPlatformCustomerService;

    @NonNull
    public final LinearLayoutCompat llBtns;

    /**
     * Bound from R.id.lv_customer_service; bind only finds it and gives it no adapter or items.
     */
    @NonNull
    public final ListView lvCustomerService;

    /**
     * Assigns the five views as passed, without null checks; use bind to get validated references.
     */
    public FragmentCustomerServiceBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnAddExclusiveCustomerService,
            @NonNull AppCompatButton btnPlatformCustomerService, @NonNull LinearLayoutCompat llBtns,
            @NonNull ListView lvCustomerService) {
        this.rootView = rootView;
        this.btnAddExclusiveCustomerService = btnAddExclusiveCustomerService;
        this.btnPlatformCustomerService = btnPlatformCustomerService;
        this.llBtns = llBtns;
        this.lvCustomerService = lvCustomerService;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the root detached, with no parent and so without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, since with attachToRoot true it would return the parent
        // instead of this layout's root. addView below attaches when requested and then needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_customer_service, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCustomerServiceBinding bind(@NonNull View rootView) {
        // Tracks the id being searched so that the error after a break names the first one
        // missing.
        int id;
        missingId: {
            id = R.id.btn_add_exclusive_customer_service;
            AppCompatButton btnAddExclusiveCustomerService = ViewBindings.findChildViewById(rootView, id);
            if (btnAddExclusiveCustomerService == null) {
                break missingId;
            }

            id = R.id.btn_platform_customer_service;
            AppCompatButton btnPlatformCustomerService = ViewBindings.findChildViewById(rootView, id);
            if (btnPlatformCustomerService == null) {
                break missingId;
            }

            // Example: if both buttons are found but ll_btns is not, the break leaves id as
            // R.id.ll_btns and lv_customer_service is never searched.
            id = R.id.ll_btns;
            LinearLayoutCompat llBtns = ViewBindings.findChildViewById(rootView, id);
            if (llBtns == null) {
                break missingId;
            }

            id = R.id.lv_customer_service;
            ListView lvCustomerService = ViewBindings.findChildViewById(rootView, id);
            if (lvCustomerService == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new FragmentCustomerServiceBinding((ConstraintLayout) rootView,
                    btnAddExclusiveCustomerService, btnPlatformCustomerService, llBtns,
                    lvCustomerService);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

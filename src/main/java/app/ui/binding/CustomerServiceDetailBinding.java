/*
 * Wraps the customer-service detail layout so callers reach its three buttons, the introduction
 * frame and the introduction text through typed fields instead of repeated lookups. A caller
 * either inflates the layout, which then hands the new root to bind, or passes an already inflated
 * root to bind directly. bind resolves every required child once, in a fixed order, and either
 * returns a fully populated instance or throws naming the first id it could not find; the fields
 * are final and never change afterwards.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ship.speak.mobile.R;

public final class CustomerServiceDetailBinding implements ViewBinding {
    /**
     * The same view object that was passed to bind, cast to ConstraintLayout; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatButton btnBindExclusiveCustomerService;

    @NonNull
    public final AppCompatButton btnChangeExclusiveCustomerService;

    @NonNull
    public final AppCompatButton btnSendMessage;

    @NonNull
    public final FrameLayout flIntroduce;

    @NonNull
    public final AppCompatTextView tvIntroduce;

    public CustomerServiceDetailBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnBindExclusiveCustomerService, @NonNull AppCompatButton btnChangeExclusiveCustomerService, @NonNull AppCompatButton btnSendMessage, @NonNull FrameLayout flIntroduce, @NonNull AppCompatTextView tvIntroduce) {
        this.root = rootView;
        this.btnBindExclusiveCustomerService = btnBindExclusiveCustomerService;
        this.btnChangeExclusiveCustomerService = btnChangeExclusiveCustomerService;
        this.btnSendMessage = btnSendMessage;
        this.flIntroduce = flIntroduce;
        this.tvIntroduce = tvIntroduce;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CustomerServiceDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomerServiceDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so the inflater returns the layout's own root, not the
        // parent, while a given parent still supplies layout params. Attaching is then done by
        // hand, which needs a non-null parent: attachToParent true with a null parent fails on
        // addView.
        final View root = inflater.inflate(R.layout.fragment_customer_service_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomerServiceDetailBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its id before searching, so breaking out of this labeled block leaves
        // id holding exactly the view that was missing; the label and the later local of the same
        // name live in separate namespaces.
        missingId:
        {
            id = R.id.btn_bind_exclusive_customer_service;
            AppCompatButton btnBindExclusiveCustomerService = ViewBindings.findChildViewById(rootView, id);
            if (btnBindExclusiveCustomerService == null) {
                break missingId;
            }

            id = R.id.btn_change_exclusive_customer_service;
            AppCompatButton btnChangeExclusiveCustomerService = ViewBindings.findChildViewById(rootView, id);
            if (btnChangeExclusiveCustomerService == null) {
                break missingId;
            }

            id = R.id.btn_send_message;
            AppCompatButton btnSendMessage = ViewBindings.findChildViewById(rootView, id);
            if (btnSendMessage == null) {
                break missingId;
            }

            id = R.id.fl_introduce;
            FrameLayout flIntroduce = ViewBindings.findChildViewById(rootView, id);
            if (flIntroduce == null) {
                break missingId;
            }

            id = R.id.tv_introduce;
            AppCompatTextView tvIntroduce = ViewBindings.findChildViewById(rootView, id);
            if (tvIntroduce == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // throws ClassCastException here, after every child was found.
            return new CustomerServiceDetailBinding((ConstraintLayout) rootView,
                    btnBindExclusiveCustomerService, btnChangeExclusiveCustomerService,
                    btnSendMessage, flIntroduce, tvIntroduce);
        }
        // Turns the numeric id into its resource name, of the form package:id/entry, so the
        // message names the view instead of printing a raw integer.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

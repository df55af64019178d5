/*
 * Binds the login layout: a login button, a button for sending a code, an agreement checkbox,
 * phone and code fields, an agreement container and three text views. inflate builds the layout
 * and calls bind on its root; bind can also be used on an existing root. bind checks the nine
 * children in a fixed order and either returns a complete instance or throws with the resource
 * name of the first one that is absent. The fields are final, so an instance keeps pointing at the
 * views it was bound to.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ship.speak.mobile.R;

public final class LoginBinding implements ViewBinding {
    /**
     * The view handed to bind, cast to ConstraintLayout; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatButton btnLogin;

    @NonNull
    public final AppCompatButton btnSendVcode;

    @NonNull
    public final AppCompatCheckBox cbAgree;

    @NonNull
    public final AppCompatEditText etPhone;

    @NonNull
    public final AppCompatEditText etVcode;

    /**
     * Held as its own field besides the checkbox and text views; bind looks each up from the root,
     * so none is found through this container.
     */
    @NonNull
    public final LinearLayoutCompat llAgreement;

    @NonNull
    public final AppCompatTextView tvLoginTip;

    @NonNull
    public final AppCompatTextView tvPrivacyStatement;

    @NonNull
    public final AppCompatTextView tvUserAgreement;

    /**
     * Only copies references; no null or type checks happen here.
     */
    public LoginBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnLogin, @NonNull AppCompatButton btnSendVcode, @NonNull AppCompatCheckBox cbAgree, @NonNull AppCompatEditText etPhone, @NonNull AppCompatEditText etVcode, @NonNull LinearLayoutCompat llAgreement, @NonNull AppCompatTextView tvLoginTip, @NonNull AppCompatTextView tvPrivacyStatement, @NonNull AppCompatTextView tvUserAgreement) {
        this.root = rootView;
        this.btnLogin = btnLogin;
        this.btnSendVcode = btnSendVcode;
        this.cbAgree = cbAgree;
        this.etPhone = etPhone;
        this.etVcode = etVcode;
        this.llAgreement = llAgreement;
        this.tvLoginTip = tvLoginTip;
        this.tvPrivacyStatement = tvPrivacyStatement;
        this.tvUserAgreement = tvUserAgreement;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to supply layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so it returns the layout root; attaching afterwards needs a
        // non-null parent when attachToParent is true.
        final View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup first stores its id, so a break leaves id equal to the missing view's id.
        missingId:
        {
            // Order matters for the message: if btn_login and tv_user_agreement are both absent,
            // the block breaks at btn_login first and only that name is reported.
            id = R.id.btn_login;
            AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.btn_send_vcode;
            AppCompatButton btnSendVcode = ViewBindings.findChildViewById(rootView, id);
            if (btnSendVcode == null) {
                break missingId;
            }

            id = R.id.cb_agree;
            AppCompatCheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
            if (cbAgree == null) {
                break missingId;
            }

            id = R.id.et_phone;
            AppCompatEditText etPhone = ViewBindings.findChildViewById(rootView, id);
            if (etPhone == null) {
                break missingId;
            }

            id = R.id.et_vcode;
            AppCompatEditText etVcode = ViewBindings.findChildViewById(rootView, id);
            if (etVcode == null) {
                break missingId;
            }

            id = R.id.ll_agreement;
            LinearLayoutCompat llAgreement = ViewBindings.findChildViewById(rootView, id);
            if (llAgreement == null) {
                break missingId;
            }

            id = R.id.tv_login_tip;
            AppCompatTextView tvLoginTip = ViewBindings.findChildViewById(rootView, id);
            if (tvLoginTip == null) {
                break missingId;
            }

            id = R.id.tv_privacy_statement;
            AppCompatTextView tvPrivacyStatement = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacyStatement == null) {
                break missingId;
            }

            id = R.id.tv_user_agreement;
            AppCompatTextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
            if (tvUserAgreement == null) {
                break missingId;
            }

            // Reached only after all nine lookups found their views; fails with ClassCastException
            // if the layout root is not a ConstraintLayout.
            return new LoginBinding((ConstraintLayout) rootView, btnLogin, btnSendVcode, cbAgree,
                    etPhone, etVcode, llAgreement, tvLoginTip, tvPrivacyStatement, tvUserAgreement);
        }
        // Looks up the resource name of the recorded id, so the exception names the view rather
        // than showing a number.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed access to the address-editing form: locate and submit buttons, a default checkbox,
 * three text fields, a gender radio group with its three buttons, and four spinners. inflate
 * creates the layout and hands its root to bind; bind can also be called on a root inflated
 * elsewhere. bind looks up all fourteen children in one fixed order and stops at the first one
 * that is absent, throwing with that view's resource name, so an instance only exists when every
 * field is filled. After construction the fields are final, so the binding always points at the
 * views it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ship.speak.mobile.R;

public final class EditAddressBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to NestedScrollView; getRoot returns this same object.
     */
    @NonNull
    public final NestedScrollView root;

    @NonNull
    public final AppCompatButton btnLocate;

    @NonNull
    public final AppCompatButton btnSubmit;

    @NonNull
    public final AppCompatCheckBox cbSetDefault;

    @NonNull
    public final AppCompatEditText etDetailAddress;

    @NonNull
    public final AppCompatEditText etPhone;

    @NonNull
    public final AppCompatEditText etRealname;

    @NonNull
    public final RadioButton rbMan;

    @NonNull
    public final RadioButton rbSecrecy;

    @NonNull
    public final RadioButton rbWoman;

    /**
     * Found by its own id, like the three RadioButtons above; bind checks each of the four
     * separately, so it does not rely on the buttons sitting inside this group.
     */
    @NonNull
    public final RadioGroup rgGender;

    /**
     * The four spinners are declared and looked up in the order city, district, province, town,
     * which decides which id is reported when more than one is missing.
     */
    @NonNull
    public final AppCompatSpinner snCity;

    @NonNull
    public final AppCompatSpinner snDistrict;

    @NonNull
    public final AppCompatSpinner snProvince;

    @NonNull
    public final AppCompatSpinner snTown;

    /**
     * Assigns the fifteen references as given and validates nothing; callers other than bind must
     * supply views from the same hierarchy themselves.
     */
    public EditAddressBinding(@NonNull NestedScrollView rootView,
            @NonNull AppCompatButton btnLocate, @NonNull AppCompatButton btnSubmit,
            @NonNull AppCompatCheckBox cbSetDefault, @NonNull AppCompatEditText etDetailAddress,
            @NonNull AppCompatEditText etPhone, @NonNull AppCompatEditText etRealname,
            @NonNull RadioButton rbMan, @NonNull RadioButton rbSecrecy,
            @NonNull RadioButton rbWoman, @NonNull RadioGroup rgGender,
            @NonNull AppCompatSpinner snCity, @NonNull AppCompatSpinner snDistrict,
            @NonNull AppCompatSpinner snProvince, @NonNull AppCompatSpinner snTown) {
        this.root = rootView;
        this.btnLocate = btnLocate;
        this.btnSubmit = btnSubmit;
        this.cbSetDefault = cbSetDefault;
        this.etDetailAddress = etDetailAddress;
        this.etPhone = etPhone;
        this.etRealname = etRealname;
        this.rbMan = rbMan;
        this.rbSecrecy = rbSecrecy;
        this.rbWoman = rbWoman;
        this.rgGender = rgGender;
        this.snCity = snCity;
        this.snDistrict = snDistrict;
        this.snProvince = snProvince;
        this.snTown = snTown;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return root;
    }

    @NonNull
    public static EditAddressBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating with no parent and no attaching; the result's root has no layout
        // params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditAddressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false for attachToRoot so the returned view is the layout root that bind expects;
        // when attachToParent is true the root is added by hand, which needs a non-null parent.
        final View root = inflater.inflate(R.layout.fragment_edit_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditAddressBinding bind(@NonNull View rootView) {
        int id;
        // id is set just before each lookup, so a break from this block leaves it equal to the
        // first id that was not found.
        missingId:
        {
            // Lookups run through the layout's descendants of rootView one id at a time; the first
            // null ends the block and skips every later lookup.
            id = R.id.btn_locate;
            AppCompatButton btnLocate = ViewBindings.findChildViewById(rootView, id);
            if (btnLocate == null) {
                break missingId;
            }

            id = R.id.btn_submit;
            AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.cb_set_default;
            AppCompatCheckBox cbSetDefault = ViewBindings.findChildViewById(rootView, id);
            if (cbSetDefault == null) {
                break missingId;
            }

            id = R.id.et_detail_address;
            AppCompatEditText etDetailAddress = ViewBindings.findChildViewById(rootView, id);
            if (etDetailAddress == null) {
                break missingId;
            }

            id = R.id.et_phone;
            AppCompatEditText etPhone = ViewBindings.findChildViewById(rootView, id);
            if (etPhone == null) {
                break missingId;
            }

            id = R.id.et_realname;
            AppCompatEditText etRealname = ViewBindings.findChildViewById(rootView, id);
            if (etRealname == null) {
                break missingId;
            }

            id = R.id.rb_man;
            RadioButton rbMan = ViewBindings.findChildViewById(rootView, id);
            if (rbMan == null) {
                break missingId;
            }

            id = R.id.rb_secrecy;
            RadioButton rbSecrecy = ViewBindings.findChildViewById(rootView, id);
            if (rbSecrecy == null) {
                break missingId;
            }

            id = R.id.rb_woman;
            RadioButton rbWoman = ViewBindings.findChildViewById(rootView, id);
            if (rbWoman == null) {
                break missingId;
            }

            id = R.id.rg_gender;
            RadioGroup rgGender = ViewBindings.findChildViewById(rootView, id);
            if (rgGender == null) {
                break missingId;
            }

            // Example of the order rule: if both sn_city and sn_province are absent, id is
            // R.id.sn_city when the break happens, so only sn_city appears in the message.
            id = R.id.sn_city;
            AppCompatSpinner snCity = ViewBindings.findChildViewById(rootView, id);
            if (snCity == null) {
                break missingId;
            }

            id = R.id.sn_district;
            AppCompatSpinner snDistrict = ViewBindings.findChildViewById(rootView, id);
            if (snDistrict == null) {
                break missingId;
            }

            id = R.id.sn_province;
            AppCompatSpinner snProvince = ViewBindings.findChildViewById(rootView, id);
            if (snProvince == null) {
                break missingId;
            }

            id = R.id.sn_town;
            AppCompatSpinner snTown = ViewBindings.findChildViewById(rootView, id);
            if (snTown == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException
            // if the layout root is not a NestedScrollView.
            return new EditAddressBinding((NestedScrollView) rootView, btnLocate, btnSubmit, cbSetDefault,
                    etDetailAddress, etPhone, etRealname, rbMan, rbSecrecy, rbWoman, rgGender, snCity,
                    snDistrict, snProvince, snTown);
        }
        // Converts the remembered id into its package:id/entry name for the exception text.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

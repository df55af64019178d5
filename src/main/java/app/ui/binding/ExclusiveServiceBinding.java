/*
 * Binds the form in fragment_add_exclusive_customer_service: a submit button, six edit fields and
 * a gender radio group with three buttons, all under a ConstraintLayout root. Code that shows the
 * form inflates it through inflate or wraps an existing root with bind. bind checks every required
 * view in a fixed order before any field is set. Once built, the binding exposes the same view
 * objects for its whole life.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ship.speak.mobile.R;

/**
 * Fields are public and final, so callers read views directly. Nothing here tracks form state;
 * values live in the views themselves.
 */
public final class ExclusiveServiceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final AppCompatEditText etDegree;

  @NonNull
  public final AppCompatEditText etFromWhere;

  @NonNull
  public final AppCompatEditText etIntroduce;

  @NonNull
  public final AppCompatEditText etJobIdea;

  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final AppCompatEditText etRealname;

  /**
   * The three radio buttons are held separately from rgGender, so code can check or read a button
   * without going through the group.
   */
  @NonNull
  public final RadioButton rbMan;

  @NonNull
  public final RadioButton rbSecrecy;

  @NonNull
  public final RadioButton rbWoman;

  @NonNull
  public final RadioGroup rgGender;

  public ExclusiveServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSubmit, @NonNull AppCompatEditText etDegree,
      @NonNull AppCompatEditText etFromWhere, @NonNull AppCompatEditText etIntroduce,
      @NonNull AppCompatEditText etJobIdea, @NonNull AppCompatEditText etPhone,
      @NonNull AppCompatEditText etRealname, @NonNull RadioButton rbMan,
      @NonNull RadioButton rbSecrecy, @NonNull RadioButton rbWoman, @NonNull RadioGroup rgGender) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etDegree = etDegree;
    this.etFromWhere = etFromWhere;
    this.etIntroduce = etIntroduce;
    this.etJobIdea = etJobIdea;
    this.etPhone = etPhone;
    this.etRealname = etRealname;
    this.rbMan = rbMan;
    this.rbSecrecy = rbSecrecy;
    this.rbWoman = rbWoman;
    this.rgGender = rgGender;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExclusiveServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExclusiveServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that root is this layout's own top view. Attaching, when
    // requested, is done by the caller-visible branch below.
    View root = inflater.inflate(R.layout.fragment_add_exclusive_customer_service, parent, false);
    // True here requires a non-null parent; the call to addView is not guarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExclusiveServiceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in the order the fields are declared, and the first null one ends the search.
      // For example, a layout lacking both et_phone and rb_man reports only et_phone.
      id = R.id.btn_submit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_degree;
      AppCompatEditText etDegree = ViewBindings.findChildViewById(rootView, id);
      if (etDegree == null) {
        break missingId;
      }

      id = R.id.et_from_where;
      AppCompatEditText etFromWhere = ViewBindings.findChildViewById(rootView, id);
      if (etFromWhere == null) {
        break missingId;
      }

      id = R.id.et_introduce;
      AppCompatEditText etIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (etIntroduce == null) {
        break missingId;
      }

      id = R.id.et_job_idea;
      AppCompatEditText etJobIdea = ViewBindings.findChildViewById(rootView, id);
      if (etJobIdea == null) {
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

      // Each radio button is searched from rootView, not from inside rgGender, so only its id must
      // be unique under the root.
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
      // If this id belongs to a view that is not a RadioGroup, the generic lookup's implicit cast
      // throws ClassCastException instead of reporting it as missing.
      RadioGroup rgGender = ViewBindings.findChildViewById(rootView, id);
      if (rgGender == null) {
        break missingId;
      }

      // All eleven lookups succeeded. The cast requires a ConstraintLayout root.
      return new ExclusiveServiceBinding((ConstraintLayout) rootView, btnSubmit, etDegree,
          etFromWhere, etIntroduce, etJobIdea, etPhone, etRealname, rbMan, rbSecrecy, rbWoman,
          rgGender);
    }
    // getResourceName turns the failed id back into its full resource name for the message. An id
    // unknown to these resources would throw there instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

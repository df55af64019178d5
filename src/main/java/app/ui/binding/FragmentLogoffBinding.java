/*
 * Gives typed access to the fragment_logoff layout: an OK button, a checkbox, a Guideline, a
 * LinearLayoutCompat, a ListView and a text view under a ConstraintLayout root. The inflate
 * methods create the view tree and pass its root to bind. bind treats all six children as
 * required, including the Guideline and the container, and throws on the first one it cannot find.
 * A returned binding therefore always holds non-null references to every field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ship.speak.mobile.R;

public final class FragmentLogoffBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final AppCompatCheckBox cbAgree;

  @NonNull
  public final Guideline gl08;

  @NonNull
  public final LinearLayoutCompat llAgreement;

  @NonNull
  public final ListView lvText;

  @NonNull
  public final AppCompatTextView tvLogoffAgreement;

  public FragmentLogoffBinding(@NonNull ConstraintLayout root, @NonNull AppCompatButton btnOk,
      @NonNull AppCompatCheckBox cbAgree, @NonNull Guideline gl08,
      @NonNull LinearLayoutCompat llAgreement, @NonNull ListView lvText,
      @NonNull AppCompatTextView tvLogoffAgreement) {
    this.root = root;
    this.btnOk = btnOk;
    this.cbAgree = cbAgree;
    this.gl08 = gl08;
    this.llAgreement = llAgreement;
    this.lvText = lvText;
    this.tvLogoffAgreement = tvLogoffAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentLogoffBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogoffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater. That keeps the returned view as the layout
    // root that bind expects, while the parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_logoff, parent, false);
    // With attachToParent set to true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogoffBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    // Lookups run in the order btn_ok, cb_agree, gl_0_8, ll_agreement, lv_text,
    // tv_logoff_agreement, and each miss breaks out here. For instance, if only ll_agreement and
    // lv_text are absent, the message names ll_agreement.
    missingId: {
      id = R.id.btn_ok;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cb_agree;
      AppCompatCheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.gl_0_8;
      Guideline gl08 = ViewBindings.findChildViewById(rootView, id);
      if (gl08 == null) {
        break missingId;
      }

      id = R.id.ll_agreement;
      LinearLayoutCompat llAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llAgreement == null) {
        break missingId;
      }

      id = R.id.lv_text;
      ListView lvText = ViewBindings.findChildViewById(rootView, id);
      if (lvText == null) {
        break missingId;
      }

      id = R.id.tv_logoff_agreement;
      AppCompatTextView tvLogoffAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoffAgreement == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout's root
      // element is anything else.
      return new FragmentLogoffBinding((ConstraintLayout) rootView, btnOk, cbAgree, gl08,
          llAgreement, lvText, tvLogoffAgreement);
    }
    // Reached only after a break. id still holds the failed lookup, which getResourceName turns
    // into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

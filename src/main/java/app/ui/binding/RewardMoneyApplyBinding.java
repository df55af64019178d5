/*
 * Binds the fragment_reward_money_apply layout, holding one AppCompatButton and one ListView under
 * a ConstraintLayout root. The inflate overloads build the tree and pass it to bind. bind looks up
 * the two children in order and returns a binding only when both exist; otherwise it throws,
 * naming the missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ship.speak.mobile.R;

public final class RewardMoneyApplyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnNewMoneyAccount;

  /**
   * Found by R.id.lv_account. It is checked after btn_new_money_account, so if both are missing
   * only that button is reported.
   */
  @NonNull
  public final ListView lvAccount;

  public RewardMoneyApplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnNewMoneyAccount, @NonNull ListView lvAccount) {
    // No validation happens here; callers that skip bind must supply non-null views.
    this.rootView = rootView;
    this.btnNewMoneyAccount = btnNewMoneyAccount;
    this.lvAccount = lvAccount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardMoneyApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardMoneyApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives this layout's root. A non-null parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_reward_money_apply, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardMoneyApplyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_new_money_account;
      AppCompatButton btnNewMoneyAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnNewMoneyAccount == null) {
        break missingId;
      }

      id = R.id.lv_account;
      ListView lvAccount = ViewBindings.findChildViewById(rootView, id);
      if (lvAccount == null) {
        break missingId;
      }

      // Both views were found. The cast throws ClassCastException when the root is not a
      // ConstraintLayout.
      return new RewardMoneyApplyBinding((ConstraintLayout) rootView, btnNewMoneyAccount, lvAccount);
    }
    // id holds the ID of the failed lookup; getResourceName turns it into the text of the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

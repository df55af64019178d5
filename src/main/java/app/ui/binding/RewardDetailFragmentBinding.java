/*
 * Exposes the views of the fragment_reward_detail layout: a button, a ListView and two
 * AppCompatTextViews under a ConstraintLayout root. The inflate overloads produce the tree and
 * feed it to bind. bind finds each child by ID in declaration order and stops at the first
 * absence, throwing an exception that names that ID. A returned binding therefore holds all four
 * children of the tree it was given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ship.speak.mobile.R;

public final class RewardDetailFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found by R.id.btn_reward_money_apply, which is checked first in bind.
   */
  @NonNull
  public final AppCompatButton btnRewardMoneyApply;

  @NonNull
  public final ListView lvInvitedList;

  @NonNull
  public final AppCompatTextView tvInvitedCount;

  @NonNull
  public final AppCompatTextView tvMoneyAmount;

  public RewardDetailFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnRewardMoneyApply, @NonNull ListView lvInvitedList,
      @NonNull AppCompatTextView tvInvitedCount, @NonNull AppCompatTextView tvMoneyAmount) {
    // Stores references without checks; the non-null guarantee comes from bind.
    this.rootView = rootView;
    this.btnRewardMoneyApply = btnRewardMoneyApply;
    this.lvInvitedList = lvInvitedList;
    this.tvInvitedCount = tvInvitedCount;
    this.tvMoneyAmount = tvMoneyAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the view returned is the layout root that bind expects.
    // The parent only informs layout params.
    View root = inflater.inflate(R.layout.fragment_reward_detail, parent, false);
    if (attachToParent) {
      // With attachToParent true, the parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardDetailFragmentBinding bind(@NonNull View rootView) {
    // Last attempted ID, read only on the failure path below.
    int id;
    missingId: {
      id = R.id.btn_reward_money_apply;
      AppCompatButton btnRewardMoneyApply = ViewBindings.findChildViewById(rootView, id);
      if (btnRewardMoneyApply == null) {
        break missingId;
      }

      id = R.id.lv_invited_list;
      ListView lvInvitedList = ViewBindings.findChildViewById(rootView, id);
      if (lvInvitedList == null) {
        break missingId;
      }

      id = R.id.tv_invited_count;
      AppCompatTextView tvInvitedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitedCount == null) {
        break missingId;
      }

      id = R.id.tv_money_amount;
      AppCompatTextView tvMoneyAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyAmount == null) {
        break missingId;
      }

      // All four lookups passed. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new RewardDetailFragmentBinding((ConstraintLayout) rootView, btnRewardMoneyApply,
          lvInvitedList, tvInvitedCount, tvMoneyAmount);
    }
    // Example: btn_reward_money_apply is present but lv_invited_list is absent. id is
    // R.id.lv_invited_list at the break, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the fragment_assistance_fund layout: a ListView and two text views under a
 * ConstraintLayout root. The inflate methods inflate the layout without attaching it, optionally
 * add it to the parent, and pass it to bind. bind resolves the three children in a fixed order and
 * throws on the first one that is absent, so the object is either fully populated or never
 * created.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ship.speak.mobile.R;

public final class FragmentAssistanceFundBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ListView lvUsers;

  @NonNull
  public final AppCompatTextView tvRemainingTime;

  @NonNull
  public final AppCompatTextView tvUsers;

  public FragmentAssistanceFundBinding(@NonNull ConstraintLayout root, @NonNull ListView lvUsers,
      @NonNull AppCompatTextView tvRemainingTime, @NonNull AppCompatTextView tvUsers) {
    this.root = root;
    this.lvUsers = lvUsers;
    this.tvRemainingTime = tvRemainingTime;
    this.tvUsers = tvUsers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentAssistanceFundBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssistanceFundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the addView call below, so the view handed to bind is the layout
    // root and never the parent.
    View root = inflater.inflate(R.layout.fragment_assistance_fund, parent, false);
    // Requires a non-null parent when true; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssistanceFundBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    // Checks run in the order lv_users, tv_remaining_time, tv_users. For example, with lv_users
    // present and tv_remaining_time missing, the exception names tv_remaining_time and tv_users is
    // never looked up.
    missingId: {
      id = R.id.lv_users;
      ListView lvUsers = ViewBindings.findChildViewById(rootView, id);
      if (lvUsers == null) {
        break missingId;
      }

      id = R.id.tv_remaining_time;
      AppCompatTextView tvRemainingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingTime == null) {
        break missingId;
      }

      id = R.id.tv_users;
      AppCompatTextView tvUsers = ViewBindings.findChildViewById(rootView, id);
      if (tvUsers == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the layout root is another type.
      return new FragmentAssistanceFundBinding((ConstraintLayout) rootView, lvUsers,
          tvRemainingTime, tvUsers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

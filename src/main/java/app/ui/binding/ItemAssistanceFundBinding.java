/*
 * Gives typed access to the item_assistance_fund layout: an image view and two text views under a
 * ConstraintLayout root. Inflation goes through bind, which resolves the three children in order
 * and either returns a fully populated binding or throws, naming the first missing ID. Nothing
 * here is mutable after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ship.speak.mobile.R;

public final class ItemAssistanceFundBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvName;

  public ItemAssistanceFundBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatTextView tvAmount,
      @NonNull AppCompatTextView tvName) {
    this.root = root;
    this.ivAvatar = ivAvatar;
    this.tvAmount = tvAmount;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemAssistanceFundBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssistanceFundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. The parent only provides layout params, and the
    // returned view is the layout root that bind needs.
    View root = inflater.inflate(R.layout.item_assistance_fund, parent, false);
    // Requires a non-null parent when set; a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssistanceFundBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    // iv_avatar is checked first, then tv_amount, then tv_name. With tv_amount and tv_name both
    // absent, the exception names tv_amount.
    missingId: {
      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root element must be a ConstraintLayout for this cast to succeed; otherwise
      // ClassCastException is thrown.
      return new ItemAssistanceFundBinding((ConstraintLayout) rootView, ivAvatar, tvAmount, tvName
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

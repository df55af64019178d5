/*
 * Binds one coupon row: the use button and four text views for amount, expiry time, threshold and
 * title, under a `ConstraintLayout` root. `inflate` builds `R.layout.item_my_coupon` and calls
 * `bind`. `bind` fetches the five children by id and returns a binding only if all of them exist;
 * otherwise it throws with the missing id's name. A binding holds final references into one
 * inflated row, so each row needs its own binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ship.speak.mobile.R;

public final class ItemMyCouponBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatButton btnUse;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvExpireTime;

  @NonNull
  public final AppCompatTextView tvThreshold;

  @NonNull
  public final AppCompatTextView tvTitle;

  public ItemMyCouponBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnUse,
      @NonNull AppCompatTextView tvAmount, @NonNull AppCompatTextView tvExpireTime,
      @NonNull AppCompatTextView tvThreshold, @NonNull AppCompatTextView tvTitle) {
    this.root = rootView;
    this.btnUse = btnUse;
    this.tvAmount = tvAmount;
    this.tvExpireTime = tvExpireTime;
    this.tvThreshold = tvThreshold;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMyCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, `LayoutInflater` has nothing to build layout params from. The root's
    // layout attributes are therefore not turned into layout params at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the following `addView`. `attachToParent` true with a null `parent`
    // fails there with a `NullPointerException`.
    View root = inflater.inflate(R.layout.item_my_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyCouponBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // A null here stops `bind` before any text view is searched, and the message ends in
            // ":id/btn_use".
            id = R.id.btn_use;
            AppCompatButton btnUse = ViewBindings.findChildViewById(rootView, id);
            if (btnUse == null) {
                break missingId;
            }

            id = R.id.tv_amount;
            AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tv_expire_time;
            AppCompatTextView tvExpireTime = ViewBindings.findChildViewById(rootView, id);
            if (tvExpireTime == null) {
                break missingId;
            }

            id = R.id.tv_threshold;
            AppCompatTextView tvThreshold = ViewBindings.findChildViewById(rootView, id);
            if (tvThreshold == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast throws `ClassCastException` if the row's root is not a `ConstraintLayout`,
            // even after all five lookups have succeeded.
            return new ItemMyCouponBinding((ConstraintLayout) rootView, btnUse, tvAmount,
                    tvExpireTime, tvThreshold, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

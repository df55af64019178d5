/*
 * Binds the item_message_self layout: an AppCompatImageView and three AppCompatTextViews inside a
 * ConstraintLayout root. The inflate overloads create the tree and call bind. bind resolves the
 * four children by ID in the order iv_avatar, tv_created_time, tv_msg, tv_name. It returns a
 * binding only if all are found; otherwise it throws a NullPointerException carrying the first
 * missing view's resource name.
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

public final class SelfMessageItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found by R.id.iv_avatar, the first ID bind looks up.
   */
  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatTextView tvCreatedTime;

  @NonNull
  public final AppCompatTextView tvMsg;

  @NonNull
  public final AppCompatTextView tvName;

  public SelfMessageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatTextView tvCreatedTime,
      @NonNull AppCompatTextView tvMsg, @NonNull AppCompatTextView tvName) {
    // Stores the views without checks; the non-null guarantee applies only to instances built by
    // bind.
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvCreatedTime = tvCreatedTime;
    this.tvMsg = tvMsg;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelfMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelfMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind gets this layout's root rather than the parent. The
    // parent only shapes layout params.
    View root = inflater.inflate(R.layout.item_message_self, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelfMessageItemBinding bind(@NonNull View rootView) {
    // Remembers the ID under lookup so a break can report exactly which view was absent.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_created_time;
      AppCompatTextView tvCreatedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedTime == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      AppCompatTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // All four views exist. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new SelfMessageItemBinding((ConstraintLayout) rootView, ivAvatar, tvCreatedTime, tvMsg,
          tvName);
    }
    // Example: if tv_msg is missing, lookups for iv_avatar and tv_created_time have passed and
    // tv_name is never tried. id is R.id.tv_msg, and the message names tv_msg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

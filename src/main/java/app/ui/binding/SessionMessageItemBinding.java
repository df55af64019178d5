/*
 * Binds the item_message_session layout: an AppCompatImageView and four AppCompatTextViews under a
 * ConstraintLayout root. It uses the same four IDs as SelfMessageItemBinding plus tv_unread, but
 * inflates a different layout. The inflate overloads create the tree and call bind. bind resolves
 * the five children in order and returns a binding only when all are present; otherwise it throws,
 * naming the first view missing.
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

public final class SessionMessageItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatTextView tvCreatedTime;

  @NonNull
  public final AppCompatTextView tvMsg;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * Found by R.id.tv_unread, the last lookup in bind, so it is reported only when the other four
   * views exist.
   */
  @NonNull
  public final AppCompatTextView tvUnread;

  public SessionMessageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatTextView tvCreatedTime,
      @NonNull AppCompatTextView tvMsg, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvUnread) {
    // No checks here; callers that bypass bind must pass non-null views themselves.
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvCreatedTime = tvCreatedTime;
    this.tvMsg = tvMsg;
    this.tvName = tvName;
    this.tvUnread = tvUnread;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SessionMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SessionMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, which bind expects. The
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_message_session, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SessionMessageItemBinding bind(@NonNull View rootView) {
    // Holds the ID currently looked up; read only after a break.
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

      id = R.id.tv_unread;
      AppCompatTextView tvUnread = ViewBindings.findChildViewById(rootView, id);
      if (tvUnread == null) {
        break missingId;
      }

      // All five lookups passed. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new SessionMessageItemBinding((ConstraintLayout) rootView, ivAvatar, tvCreatedTime,
          tvMsg, tvName, tvUnread);
    }
    // Example: a layout with every view except tv_unread fails on the fifth lookup. id is
    // R.id.tv_unread, so the message names tv_unread.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

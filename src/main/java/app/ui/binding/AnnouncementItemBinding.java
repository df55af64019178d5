/*
 * Binds the item_announcement layout, a LinearLayoutCompat root with two text views, into one
 * object. inflate creates the root and delegates to bind, which looks up both views and either
 * returns a complete binding or throws naming the missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ship.speak.mobile.R;

public final class AnnouncementItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvCreatedTime;

  @NonNull
  public final AppCompatTextView tvTitle;

  public AnnouncementItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tvCreatedTime, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.tvCreatedTime = tvCreatedTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static AnnouncementItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnnouncementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so root is the layout's top view rather than the parent.
    // The optional addView follows.
    View root = inflater.inflate(R.layout.item_announcement, parent, false);
    // Only safe with a non-null parent, since addView is called directly on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnnouncementItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_created_time;
      AppCompatTextView tvCreatedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast fixes the expected root type to LinearLayoutCompat. A layout whose top view is
      // another type fails here with ClassCastException.
      return new AnnouncementItemBinding((LinearLayoutCompat) rootView, tvCreatedTime, tvTitle);
    }
    // The first missing id is reported. If tv_created_time is absent, tv_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

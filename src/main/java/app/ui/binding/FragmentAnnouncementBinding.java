/*
 * Gives typed access to the views of the fragment_announcement layout: a ConstraintLayout root, a
 * buy button, a NestedScrollView, an XRichText view and two text views. Both inflate methods end
 * in bind, and callers that already hold an inflated view can call bind directly. bind looks up
 * every child by ID and builds the object only when all five are found. All fields are final, so
 * the references never change after construction.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ship.speak.mobile.R;
import ship.speak.widget.XRichText;

public final class FragmentAnnouncementBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatButton btnBuy;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final XRichText richText;

  @NonNull
  public final AppCompatTextView tvCreatedTime;

  @NonNull
  public final AppCompatTextView tvTitle;

  public FragmentAnnouncementBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatButton btnBuy, @NonNull NestedScrollView nsvContent,
      @NonNull XRichText richText, @NonNull AppCompatTextView tvCreatedTime,
      @NonNull AppCompatTextView tvTitle) {
    this.root = root;
    this.btnBuy = btnBuy;
    this.nsvContent = nsvContent;
    this.richText = richText;
    this.tvCreatedTime = tvCreatedTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. The parent is
    // still passed so the root can get matching layout params, and this call returns the layout's
    // own root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_announcement, parent, false);
    // Passing true with a null parent makes the addView call below throw NullPointerException, so
    // attaching requires a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnnouncementBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    // The first failed lookup breaks out of this block with id still set to that view's ID.
    // Lookups run in the order btn_buy, nsv_content, richText, tv_created_time, tv_title, so if
    // both btn_buy and tv_title are absent, only btn_buy is reported.
    missingId: {
      id = R.id.btn_buy;
      AppCompatButton btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.nsv_content;
      NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
      if (nsvContent == null) {
        break missingId;
      }

      id = R.id.richText;
      XRichText richText = ViewBindings.findChildViewById(rootView, id);
      if (richText == null) {
        break missingId;
      }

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

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new FragmentAnnouncementBinding((ConstraintLayout) rootView, btnBuy, nsvContent,
          richText, tvCreatedTime, tvTitle);
    }
    // This line is reached only through a break. getResourceName turns the numeric ID into its
    // full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the fragment_my layout. A NestedScrollView root holds ten AppCompatButton
 * views, three BadgeTextButton views, a GridLayout, an image view and two text views. The class
 * name does not repeat the layout name, so the link between them lives only in the inflate call.
 * Inflating ends in bind, which resolves the seventeen children by id in field order and returns a
 * binding only when all are present. The first absent id stops the search and is named in the
 * thrown exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ship.speak.mobile.R;
import ship.speak.widget.BadgeTextButton;

public final class MyFragmentBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot; bind casts the given root to this type.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnAddress;

  @NonNull
  public final AppCompatButton btnAllOrders;

  @NonNull
  public final AppCompatButton btnBrowsingRecords;

  @NonNull
  public final AppCompatButton btnCollections;

  @NonNull
  public final AppCompatButton btnContactUs;

  @NonNull
  public final AppCompatButton btnLogout;

  @NonNull
  public final AppCompatButton btnMyCustomerService;

  @NonNull
  public final AppCompatButton btnOpenVip;

  @NonNull
  public final AppCompatButton btnSettings;

  @NonNull
  public final BadgeTextButton btnToBePaid;

  @NonNull
  public final BadgeTextButton btnToBeReceived;

  @NonNull
  public final BadgeTextButton btnToBeShipped;

  @NonNull
  public final AppCompatButton btnWallet;

  @NonNull
  public final GridLayout glMy;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvVerify;

  /**
   * Receives the root plus seventeen children in the same order bind passes them. The three
   * BadgeTextButton parameters sit between btnSettings and btnWallet, so a reorder here must be
   * mirrored in bind.
   */
  public MyFragmentBinding(@NonNull NestedScrollView rootView, @NonNull AppCompatButton btnAddress,
      @NonNull AppCompatButton btnAllOrders, @NonNull AppCompatButton btnBrowsingRecords,
      @NonNull AppCompatButton btnCollections, @NonNull AppCompatButton btnContactUs,
      @NonNull AppCompatButton btnLogout, @NonNull AppCompatButton btnMyCustomerService,
      @NonNull AppCompatButton btnOpenVip, @NonNull AppCompatButton btnSettings,
      @NonNull BadgeTextButton btnToBePaid, @NonNull BadgeTextButton btnToBeReceived,
      @NonNull BadgeTextButton btnToBeShipped, @NonNull AppCompatButton btnWallet,
      @NonNull GridLayout glMy, @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvVerify) {
    this.rootView = rootView;
    this.btnAddress = btnAddress;
    this.btnAllOrders = btnAllOrders;
    this.btnBrowsingRecords = btnBrowsingRecords;
    this.btnCollections = btnCollections;
    this.btnContactUs = btnContactUs;
    this.btnLogout = btnLogout;
    this.btnMyCustomerService = btnMyCustomerService;
    this.btnOpenVip = btnOpenVip;
    this.btnSettings = btnSettings;
    this.btnToBePaid = btnToBePaid;
    this.btnToBeReceived = btnToBeReceived;
    this.btnToBeShipped = btnToBeShipped;
    this.btnWallet = btnWallet;
    this.glMy = glMy;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvVerify = tvVerify;
  }

  /**
   * Narrows the ViewBinding return type to NestedScrollView, so callers need no cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates fragment_my with attachToRoot false, so the parent only sets the root's layout
    // parameters. addView below attaches the root when asked and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyFragmentBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id behind so a missing view can be reported below.
    int id;
    // Seventeen sequential lookups share this block, and any break skips the constructor; the
    // throw then reports the id current at that moment. For example, a missing btn_logout after
    // five successful lookups reports btn_logout.
    missingId: {
      id = R.id.btn_address;
      AppCompatButton btnAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnAddress == null) {
        break missingId;
      }

      id = R.id.btn_all_orders;
      AppCompatButton btnAllOrders = ViewBindings.findChildViewById(rootView, id);
      if (btnAllOrders == null) {
        break missingId;
      }

      id = R.id.btn_browsing_records;
      AppCompatButton btnBrowsingRecords = ViewBindings.findChildViewById(rootView, id);
      if (btnBrowsingRecords == null) {
        break missingId;
      }

      id = R.id.btn_collections;
      AppCompatButton btnCollections = ViewBindings.findChildViewById(rootView, id);
      if (btnCollections == null) {
        break missingId;
      }

      id = R.id.btn_contact_us;
      AppCompatButton btnContactUs = ViewBindings.findChildViewById(rootView, id);
      if (btnContactUs == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      AppCompatButton btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btn_my_customer_service;
      AppCompatButton btnMyCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (btnMyCustomerService == null) {
        break missingId;
      }

      id = R.id.btn_open_vip;
      AppCompatButton btnOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenVip == null) {
        break missingId;
      }

      id = R.id.btn_settings;
      AppCompatButton btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      // findChildViewById is generic, so a view with btn_to_be_paid that is not a BadgeTextButton
      // throws ClassCastException on this assignment rather than taking the missing-id path. The
      // same holds for the next two lookups.
      id = R.id.btn_to_be_paid;
      BadgeTextButton btnToBePaid = ViewBindings.findChildViewById(rootView, id);
      if (btnToBePaid == null) {
        break missingId;
      }

      id = R.id.btn_to_be_received;
      BadgeTextButton btnToBeReceived = ViewBindings.findChildViewById(rootView, id);
      if (btnToBeReceived == null) {
        break missingId;
      }

      id = R.id.btn_to_be_shipped;
      BadgeTextButton btnToBeShipped = ViewBindings.findChildViewById(rootView, id);
      if (btnToBeShipped == null) {
        break missingId;
      }

      id = R.id.btn_wallet;
      AppCompatButton btnWallet = ViewBindings.findChildViewById(rootView, id);
      if (btnWallet == null) {
        break missingId;
      }

      // GridLayout here is the framework android.widget class, so the layout must declare that
      // class, not a library GridLayout, for this assignment to succeed.
      id = R.id.gl_my;
      GridLayout glMy = ViewBindings.findChildViewById(rootView, id);
      if (glMy == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_verify;
      AppCompatTextView tvVerify = ViewBindings.findChildViewById(rootView, id);
      if (tvVerify == null) {
        break missingId;
      }

      // Runs only after every lookup succeeded; the cast throws ClassCastException if the root is
      // not a NestedScrollView.
      return new MyFragmentBinding((NestedScrollView) rootView, btnAddress, btnAllOrders,
          btnBrowsingRecords, btnCollections, btnContactUs, btnLogout, btnMyCustomerService,
          btnOpenVip, btnSettings, btnToBePaid, btnToBeReceived, btnToBeShipped, btnWallet, glMy,
          ivAvatar, tvName, tvVerify);
    }
    // getResourceName throws Resources.NotFoundException if id has no name, which would replace
    // the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

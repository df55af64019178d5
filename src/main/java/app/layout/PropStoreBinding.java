/*
 * Holds the six required views of the activity_prop_store layout, which include a Material
 * TabLayout, a ListView and three text views. inflate builds the layout and passes its root to
 * bind, attaching it to a parent first if asked. bind resolves the child IDs in a fixed order and
 * builds the binding only if every one is found. Otherwise it throws a NullPointerException that
 * names the first missing ID.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import ship.speak.litegames.R;

public final class PropStoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat llCredit;

  @NonNull
  public final ListView lvProps;

  @NonNull
  public final TabLayout tlProp;

  @NonNull
  public final AppCompatTextView tvCreditGeneric;

  @NonNull
  public final AppCompatTextView tvCreditPlatinum;

  @NonNull
  public final AppCompatTextView tvCurrentCredit;

  /**
   * Stores the views without checking them. bind is the path that guarantees each one is non-null
   * and comes from this layout.
   */
  public PropStoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat llCredit, @NonNull ListView lvProps, @NonNull TabLayout tlProp,
      @NonNull AppCompatTextView tvCreditGeneric, @NonNull AppCompatTextView tvCreditPlatinum,
      @NonNull AppCompatTextView tvCurrentCredit) {
    this.rootView = rootView;
    this.llCredit = llCredit;
    this.lvProps = lvProps;
    this.tlProp = tlProp;
    this.tvCreditGeneric = tvCreditGeneric;
    this.tvCreditPlatinum = tvCreditPlatinum;
    this.tvCurrentCredit = tvCurrentCredit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PropStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PropStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns this layout's own root. The optional parent only
    // supplies layout params until addView runs below.
    View root = inflater.inflate(R.layout.activity_prop_store, parent, false);
    // A null parent together with attachToParent set to true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PropStoreBinding bind(@NonNull View rootView) {
    // Keeps the ID being resolved for use in the error message after the labeled block.
    int id;
    // Any null lookup breaks out of this block. Only a full set of views reaches the return inside
    // it.
    missingId: {
      // The order sets which view gets reported. If tl_prop and tv_current_credit are both absent,
      // the error names tl_prop.
      id = R.id.ll_credit;
      LinearLayoutCompat llCredit = ViewBindings.findChildViewById(rootView, id);
      if (llCredit == null) {
        break missingId;
      }

      id = R.id.lv_props;
      ListView lvProps = ViewBindings.findChildViewById(rootView, id);
      if (lvProps == null) {
        break missingId;
      }

      id = R.id.tl_prop;
      TabLayout tlProp = ViewBindings.findChildViewById(rootView, id);
      if (tlProp == null) {
        break missingId;
      }

      id = R.id.tv_credit_generic;
      AppCompatTextView tvCreditGeneric = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditGeneric == null) {
        break missingId;
      }

      id = R.id.tv_credit_platinum;
      AppCompatTextView tvCreditPlatinum = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditPlatinum == null) {
        break missingId;
      }

      id = R.id.tv_current_credit;
      AppCompatTextView tvCurrentCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentCredit == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new PropStoreBinding((ConstraintLayout) rootView, llCredit, lvProps, tlProp,
          tvCreditGeneric, tvCreditPlatinum, tvCurrentCredit);
    }
    // Converts the numeric ID into its package:id/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

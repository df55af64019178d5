/*
 * Binds the message screen: a Material TabLayout and a ViewPager2 inside a ConstraintLayout root.
 * inflate builds the tree from its layout, and bind looks up the tab layout before the pager. It
 * returns a binding only when both exist; otherwise it throws a NullPointerException with the
 * first missing id's name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import ship.speak.mobile.R;

public final class MessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This class only holds the tab layout and the pager; it sets up no link between them.
   */
  @NonNull
  public final TabLayout tlMessage;

  @NonNull
  public final ViewPager2 vpMessage;

  public MessageBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tlMessage,
      @NonNull ViewPager2 vpMessage) {
    this.rootView = rootView;
    this.tlMessage = tlMessage;
    this.vpMessage = vpMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id to report it.
    int id;
    missingId: {
      id = R.id.tl_message;
      TabLayout tlMessage = ViewBindings.findChildViewById(rootView, id);
      if (tlMessage == null) {
        break missingId;
      }

      id = R.id.vp_message;
      // If tl_message and vp_message were both missing, the break at the tab check means only
      // tl_message is reported.
      ViewPager2 vpMessage = ViewBindings.findChildViewById(rootView, id);
      if (vpMessage == null) {
        break missingId;
      }

      return new MessageBinding((ConstraintLayout) rootView, tlMessage, vpMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

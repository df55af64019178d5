/*
 * Holds typed references to the TabLayout and ViewPager2 in R.layout.fragment_community. inflate
 * creates the tree and hands it to bind, which finds both children by id and fails with a
 * NullPointerException naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import ship.speak.mobile.R;

public final class FragmentCommunityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tlCommunity;

  @NonNull
  public final ViewPager2 vpCommunity;

  public FragmentCommunityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tlCommunity, @NonNull ViewPager2 vpCommunity) {
    this.rootView = rootView;
    this.tlCommunity = tlCommunity;
    this.vpCommunity = vpCommunity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching happens below and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommunityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Searched in order tl_community then vp_community; if both are absent the error names
    // tl_community, since the second lookup never runs.
    missingId: {
      id = R.id.tl_community;
      TabLayout tlCommunity = ViewBindings.findChildViewById(rootView, id);
      if (tlCommunity == null) {
        break missingId;
      }

      id = R.id.vp_community;
      ViewPager2 vpCommunity = ViewBindings.findChildViewById(rootView, id);
      if (vpCommunity == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; otherwise
      // ClassCastException is thrown instead of the missing-view error.
      return new FragmentCommunityBinding((ConstraintLayout) rootView, tlCommunity, vpCommunity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

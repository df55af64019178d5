/*
 * Gives typed access to the fragment_mall layout: a search button and EditText, a Guideline, a
 * LinearLayoutCompat, a material TabLayout and a ViewPager2, all under a ConstraintLayout root.
 * Callers obtain an instance through either inflate overload or through bind on an existing view.
 * bind resolves the six children by ID in a set order and only constructs the object once every
 * one is found. On the first miss it throws an exception naming that ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import ship.speak.mobile.R;

public final class FragmentMallBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatButton btnSearch;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final Guideline gl01;

  @NonNull
  public final LinearLayoutCompat llSearch;

  @NonNull
  public final TabLayout tlMall;

  @NonNull
  public final ViewPager2 vpMall;

  public FragmentMallBinding(@NonNull ConstraintLayout root, @NonNull AppCompatButton btnSearch,
      @NonNull AppCompatEditText etSearch, @NonNull Guideline gl01,
      @NonNull LinearLayoutCompat llSearch, @NonNull TabLayout tlMall,
      @NonNull ViewPager2 vpMall) {
    this.root = root;
    this.btnSearch = btnSearch;
    this.etSearch = etSearch;
    this.gl01 = gl01;
    this.llSearch = llSearch;
    this.tlMall = tlMall;
    this.vpMall = vpMall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentMallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root remains detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always done by addView rather than by the inflater, so the view passed to bind
    // is the layout root even when a parent is given.
    View root = inflater.inflate(R.layout.fragment_mall, parent, false);
    // When this flag is true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMallBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    // Order of checks: btn_search, et_search, gl_0_1, ll_search, tl_mall, vp_mall. If tl_mall and
    // vp_mall are both missing, only tl_mall appears in the message, because the block exits at
    // the first miss.
    missingId: {
      id = R.id.btn_search;
      AppCompatButton btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.et_search;
      AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.gl_0_1;
      Guideline gl01 = ViewBindings.findChildViewById(rootView, id);
      if (gl01 == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayoutCompat llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.tl_mall;
      TabLayout tlMall = ViewBindings.findChildViewById(rootView, id);
      if (tlMall == null) {
        break missingId;
      }

      id = R.id.vp_mall;
      ViewPager2 vpMall = ViewBindings.findChildViewById(rootView, id);
      if (vpMall == null) {
        break missingId;
      }

      // ClassCastException results here if the layout root is not a ConstraintLayout.
      return new FragmentMallBinding((ConstraintLayout) rootView, btnSearch, etSearch, gl01,
          llSearch, tlMall, vpMall);
    }
    // getResourceName converts the ID of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_search layout, exposing a GridView and an AppCompatTextView under a
 * ConstraintLayout root. The inflate overloads inflate the layout and pass the root to bind. bind
 * finds both children by ID and either returns a binding that holds both or throws, naming the
 * first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ship.speak.mobile.R;

public final class SearchFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found by R.id.gv_goods. It is checked before tv_search_no_result, so when both are missing,
   * gv_goods is the one reported.
   */
  @NonNull
  public final GridView gvGoods;

  @NonNull
  public final AppCompatTextView tvSearchNoResult;

  public SearchFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull GridView gvGoods,
      @NonNull AppCompatTextView tvSearchNoResult) {
    // Assigns as given with no checks; only bind enforces presence.
    this.rootView = rootView;
    this.gvGoods = gvGoods;
    this.tvSearchNoResult = tvSearchNoResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root. The parent only helps
    // create its layout params.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gv_goods;
      GridView gvGoods = ViewBindings.findChildViewById(rootView, id);
      if (gvGoods == null) {
        break missingId;
      }

      id = R.id.tv_search_no_result;
      AppCompatTextView tvSearchNoResult = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchNoResult == null) {
        break missingId;
      }

      // Both lookups succeeded. A non-ConstraintLayout root throws ClassCastException on this
      // cast.
      return new SearchFragmentBinding((ConstraintLayout) rootView, gvGoods, tvSearchNoResult);
    }
    // id names the lookup that failed, turned into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

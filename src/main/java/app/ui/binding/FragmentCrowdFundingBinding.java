/*
 * Wraps the crowd-funding list layout. `inflate` builds the view tree from
 * `R.layout.fragment_crowd_funding` and hands it to `bind`. `bind` looks up the single `ListView`
 * and stores it, with the `ConstraintLayout` root, in final fields for callers to read.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ship.speak.mobile.R;

public final class FragmentCrowdFundingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ListView lvCrowdFunding;

  public FragmentCrowdFundingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListView lvCrowdFunding) {
    this.root = rootView;
    this.lvCrowdFunding = lvCrowdFunding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentCrowdFundingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCrowdFundingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so the root receives layout params sized for `parent`
    // without being attached. The `addView` below does the attaching, and it needs a non-null
    // `parent` when `attachToParent` is true.
    View root = inflater.inflate(R.layout.fragment_crowd_funding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCrowdFundingBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks past the return, so the code below still has the `id` of the view
        // that was not found. The message then ends in ":id/lv_crowd_funding".
        missingId: {
            id = R.id.lv_crowd_funding;
            ListView lvCrowdFunding = ViewBindings.findChildViewById(rootView, id);
            if (lvCrowdFunding == null) {
                break missingId;
            }

            return new FragmentCrowdFundingBinding((ConstraintLayout) rootView, lvCrowdFunding);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

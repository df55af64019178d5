/*
 * Gives typed access to the fragment_browsing_record_list layout: a clear button and a ListView
 * under a ConstraintLayout root. Both inflate overloads funnel into bind, which resolves the two
 * children by ID. It returns a binding only when both exist and otherwise throws an exception
 * naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ship.speak.mobile.R;

public final class FragmentBrowsingRecordListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatButton btnClear;

  @NonNull
  public final ListView lvBrowsingRecords;

  public FragmentBrowsingRecordListBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatButton btnClear, @NonNull ListView lvBrowsingRecords) {
    this.root = root;
    this.btnClear = btnClear;
    this.lvBrowsingRecords = lvBrowsingRecords;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentBrowsingRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrowsingRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes layout params. Attachment happens in the next step, so
    // bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_browsing_record_list, parent, false);
    // attachToParent set to true needs a real parent; a null one makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrowsingRecordListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    // btn_clear is checked before lv_browsing_records, so when both are missing the message names
    // btn_clear.
    missingId: {
      id = R.id.btn_clear;
      AppCompatButton btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.lv_browsing_records;
      ListView lvBrowsingRecords = ViewBindings.findChildViewById(rootView, id);
      if (lvBrowsingRecords == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentBrowsingRecordListBinding((ConstraintLayout) rootView, btnClear,
          lvBrowsingRecords);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

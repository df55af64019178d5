/*
 * Gives typed access to one button and five text views of R.layout.fragment_contact_us. Control
 * runs from inflate, which builds the tree and optionally adds it to a parent, into bind. bind
 * looks up all six children by id in a fixed order and constructs the binding only when none is
 * missing. Fields are final and assigned once in the constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ship.speak.mobile.R;

public final class FragmentContactUsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnDownloadApp;

  @NonNull
  public final AppCompatTextView tvFeedback;

  @NonNull
  public final AppCompatTextView tvHotLine;

  @NonNull
  public final AppCompatTextView tvQqGroup;

  @NonNull
  public final AppCompatTextView tvWebsite;

  @NonNull
  public final AppCompatTextView tvWechat;

  public FragmentContactUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnDownloadApp, @NonNull AppCompatTextView tvFeedback,
      @NonNull AppCompatTextView tvHotLine, @NonNull AppCompatTextView tvQqGroup,
      @NonNull AppCompatTextView tvWebsite, @NonNull AppCompatTextView tvWechat) {
    this.rootView = rootView;
    this.btnDownloadApp = btnDownloadApp;
    this.tvFeedback = tvFeedback;
    this.tvHotLine = tvHotLine;
    this.tvQqGroup = tvQqGroup;
    this.tvWebsite = tvWebsite;
    this.tvWechat = tvWechat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is detached and must be added by the
    // caller via getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_contact_us, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactUsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Lookup order is btn_download_app, tv_feedback, tv_hot_line, tv_qq_group, tv_website,
    // tv_wechat, so the reported id is always the earliest missing one in this sequence.
    missingId: {
      id = R.id.btn_download_app;
      AppCompatButton btnDownloadApp = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadApp == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      AppCompatTextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_hot_line;
      AppCompatTextView tvHotLine = ViewBindings.findChildViewById(rootView, id);
      if (tvHotLine == null) {
        break missingId;
      }

      id = R.id.tv_qq_group;
      AppCompatTextView tvQqGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvQqGroup == null) {
        break missingId;
      }

      id = R.id.tv_website;
      AppCompatTextView tvWebsite = ViewBindings.findChildViewById(rootView, id);
      if (tvWebsite == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      AppCompatTextView tvWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvWechat == null) {
        break missingId;
      }

      return new FragmentContactUsBinding((ConstraintLayout) rootView, btnDownloadApp, tvFeedback,
          tvHotLine, tvQqGroup, tvWebsite, tvWechat);
    }
    // getResourceName gives the full package:type/entry name, so the message points at the exact
    // layout id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

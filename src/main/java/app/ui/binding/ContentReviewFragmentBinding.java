/*
 * Binds the fragment_content_review layout: a send button, an edit text, a guideline and a
 * ListView under a ConstraintLayout root. The inflate overloads build the tree and pass it to
 * bind. bind resolves the four children by ID in a fixed order: btn_send_review, et_review,
 * gl_0_8, then lv_review. It either returns a binding that holds all of them or throws, naming the
 * first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ship.speak.mobile.R;

public final class ContentReviewFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSendReview;

  @NonNull
  public final AppCompatEditText etReview;

  @NonNull
  public final Guideline gl08;

  @NonNull
  public final ListView lvReview;

  public ContentReviewFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSendReview, @NonNull AppCompatEditText etReview,
      @NonNull Guideline gl08, @NonNull ListView lvReview) {
    // Keeps the given references as they are; only the bind path guarantees that none is null.
    this.rootView = rootView;
    this.btnSendReview = btnSendReview;
    this.etReview = etReview;
    this.gl08 = gl08;
    this.lvReview = lvReview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentReviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the inflated root carries no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentReviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params. Attaching happens below so that bind sees
    // the inflated root, not the parent.
    View root = inflater.inflate(R.layout.fragment_content_review, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentReviewFragmentBinding bind(@NonNull View rootView) {
    // Tracks the current lookup's ID so the error path can report it after a break.
    int id;
    missingId: {
      id = R.id.btn_send_review;
      AppCompatButton btnSendReview = ViewBindings.findChildViewById(rootView, id);
      if (btnSendReview == null) {
        break missingId;
      }

      id = R.id.et_review;
      AppCompatEditText etReview = ViewBindings.findChildViewById(rootView, id);
      if (etReview == null) {
        break missingId;
      }

      id = R.id.gl_0_8;
      Guideline gl08 = ViewBindings.findChildViewById(rootView, id);
      if (gl08 == null) {
        break missingId;
      }

      id = R.id.lv_review;
      ListView lvReview = ViewBindings.findChildViewById(rootView, id);
      if (lvReview == null) {
        break missingId;
      }

      // All four views were found. The cast requires the root to be a ConstraintLayout and throws
      // ClassCastException otherwise.
      return new ContentReviewFragmentBinding((ConstraintLayout) rootView, btnSendReview, etReview,
          gl08, lvReview);
    }
    // Example: with et_review missing, id equals R.id.et_review here, and the thrown message
    // carries et_review's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

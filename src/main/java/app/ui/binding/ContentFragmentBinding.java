/*
 * Holds typed references to the views of the fragment_content layout: a ConstraintLayout root, two
 * buttons, a guideline, three image buttons and a StyledPlayerView. Both inflate overloads build
 * the view tree and hand it to bind. You can also call bind directly on a tree you inflated
 * yourself. bind looks up each child by its R.id and fails fast if one is absent. All fields are
 * final and point into that one tree, so a binding is tied to a single inflated layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import ship.speak.mobile.R;

public final class ContentFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnLike;

  @NonNull
  public final AppCompatButton btnReview;

  @NonNull
  public final Guideline gl08;

  @NonNull
  public final AppCompatImageButton ibBuy;

  @NonNull
  public final AppCompatImageButton ibPlay;

  @NonNull
  public final AppCompatImageButton ibShare;

  /**
   * Player view found by R.id.spv_content. This field and every other view field are non-null only
   * when the binding is built through bind, which checks each lookup before constructing.
   */
  @NonNull
  public final StyledPlayerView spvContent;

  public ContentFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnLike, @NonNull AppCompatButton btnReview,
      @NonNull Guideline gl08, @NonNull AppCompatImageButton ibBuy,
      @NonNull AppCompatImageButton ibPlay, @NonNull AppCompatImageButton ibShare,
      @NonNull StyledPlayerView spvContent) {
    // Stores the references as given and checks nothing, so a direct caller must pass real views.
    this.rootView = rootView;
    this.btnLike = btnLike;
    this.btnReview = btnReview;
    this.gl08 = gl08;
    this.ibBuy = ibBuy;
    this.ibPlay = ibPlay;
    this.ibShare = ibShare;
    this.spvContent = spvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false even when a parent is given. The parent still supplies the root's
    // layout params, and attaching is done by hand below, so bind always receives the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.fragment_content, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; with null this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentFragmentBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the first view that was
    // not found.
    int id;
    missingId: {
      id = R.id.btn_like;
      // findChildViewById searches below rootView. A null result jumps past the labeled block to
      // the error path and skips every later lookup.
      AppCompatButton btnLike = ViewBindings.findChildViewById(rootView, id);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.btn_review;
      AppCompatButton btnReview = ViewBindings.findChildViewById(rootView, id);
      if (btnReview == null) {
        break missingId;
      }

      id = R.id.gl_0_8;
      Guideline gl08 = ViewBindings.findChildViewById(rootView, id);
      if (gl08 == null) {
        break missingId;
      }

      id = R.id.ib_buy;
      AppCompatImageButton ibBuy = ViewBindings.findChildViewById(rootView, id);
      if (ibBuy == null) {
        break missingId;
      }

      id = R.id.ib_play;
      AppCompatImageButton ibPlay = ViewBindings.findChildViewById(rootView, id);
      if (ibPlay == null) {
        break missingId;
      }

      id = R.id.ib_share;
      AppCompatImageButton ibShare = ViewBindings.findChildViewById(rootView, id);
      if (ibShare == null) {
        break missingId;
      }

      id = R.id.spv_content;
      StyledPlayerView spvContent = ViewBindings.findChildViewById(rootView, id);
      if (spvContent == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ContentFragmentBinding((ConstraintLayout) rootView, btnLike, btnReview, gl08,
          ibBuy, ibPlay, ibShare, spvContent);
    }
    // Example: if btn_like is found but btn_review is not, id still holds R.id.btn_review, so the
    // message ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

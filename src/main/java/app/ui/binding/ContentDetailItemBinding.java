/*
 * Binds one content detail item layout whose LinearLayoutCompat root holds an image view and an
 * ExoPlayer PlayerView. inflate creates the item from its layout, optionally adds it to a parent,
 * and passes it to bind. bind finds the image before the player and throws for the first one
 * absent, so a binding never carries a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;

import ship.speak.mobile.R;

public final class ContentDetailItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivContent;

  /**
   * The player view is only referenced here; this class creates no player and attaches none to it.
   */
  @NonNull
  public final PlayerView pvContent;

  public ContentDetailItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivContent, @NonNull PlayerView pvContent) {
    this.rootView = rootView;
    this.ivContent = ivContent;
    this.pvContent = pvContent;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the parent only supplies layout params, so the item's declared width and
    // height take effect before any addView.
    View root = inflater.inflate(R.layout.item_content_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDetailItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id to report it.
    int id;
    missingId: {
      id = R.id.iv_content;
      AppCompatImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.pv_content;
      PlayerView pvContent = ViewBindings.findChildViewById(rootView, id);
      if (pvContent == null) {
        break missingId;
      }

      // Unlike the screen bindings, this root is cast to LinearLayoutCompat; a different root type
      // throws ClassCastException.
      return new ContentDetailItemBinding((LinearLayoutCompat) rootView, ivContent, pvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

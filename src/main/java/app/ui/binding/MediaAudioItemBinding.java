/*
 * Wraps R.layout.item_media_audio, whose root is a LinearLayoutCompat, giving typed access to four
 * image buttons, a seek bar and a text view. Each inflate call creates a fresh tree and binding,
 * and bind resolves all six children by id in declaration order before any binding is built. A
 * missing child stops bind with a NullPointerException naming that id. A root that is not a
 * LinearLayoutCompat fails at the cast instead.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ship.speak.mobile.R;

public final class MediaAudioItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageButton ibMediaFastForward;

  @NonNull
  public final AppCompatImageButton ibMediaPlay;

  @NonNull
  public final AppCompatImageButton ibMediaRewind;

  @NonNull
  public final AppCompatImageButton ibMediaSpeed;

  @NonNull
  public final AppCompatSeekBar sbPercent;

  @NonNull
  public final AppCompatTextView tvTitle;

  public MediaAudioItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageButton ibMediaFastForward, @NonNull AppCompatImageButton ibMediaPlay,
      @NonNull AppCompatImageButton ibMediaRewind, @NonNull AppCompatImageButton ibMediaSpeed,
      @NonNull AppCompatSeekBar sbPercent, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ibMediaFastForward = ibMediaFastForward;
    this.ibMediaPlay = ibMediaPlay;
    this.ibMediaRewind = ibMediaRewind;
    this.ibMediaSpeed = ibMediaSpeed;
    this.sbPercent = sbPercent;
    this.tvTitle = tvTitle;
  }

  /**
   * The return type matches the cast in bind, so it is LinearLayoutCompat rather than a plain
   * View.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaAudioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaAudioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is never used as the attach target here, so the returned view is the item root
    // that bind expects.
    View root = inflater.inflate(R.layout.item_media_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaAudioItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // For instance, if ib_media_speed is absent, the first three buttons are found, id becomes
    // R.id.ib_media_speed, and sb_percent and tv_title are skipped.
    missingId: {
      id = R.id.ib_media_fast_forward;
      AppCompatImageButton ibMediaFastForward = ViewBindings.findChildViewById(rootView, id);
      if (ibMediaFastForward == null) {
        break missingId;
      }

      id = R.id.ib_media_play;
      AppCompatImageButton ibMediaPlay = ViewBindings.findChildViewById(rootView, id);
      if (ibMediaPlay == null) {
        break missingId;
      }

      id = R.id.ib_media_rewind;
      AppCompatImageButton ibMediaRewind = ViewBindings.findChildViewById(rootView, id);
      if (ibMediaRewind == null) {
        break missingId;
      }

      id = R.id.ib_media_speed;
      AppCompatImageButton ibMediaSpeed = ViewBindings.findChildViewById(rootView, id);
      if (ibMediaSpeed == null) {
        break missingId;
      }

      id = R.id.sb_percent;
      AppCompatSeekBar sbPercent = ViewBindings.findChildViewById(rootView, id);
      if (sbPercent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All six locals are non-null at this point; they are passed in the constructor's parameter
      // order, which mirrors the lookup order.
      return new MediaAudioItemBinding((LinearLayoutCompat) rootView, ibMediaFastForward,
          ibMediaPlay, ibMediaRewind, ibMediaSpeed, sbPercent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name from getResourceName, not the integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

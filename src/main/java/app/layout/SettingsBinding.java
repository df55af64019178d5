/*
 * Binds the activity_settings layout, a ConstraintLayout root holding three volume rows and a
 * text-to-speech engine row, each with its own container. Each volume row has a seek bar and the
 * engine row has a spinner. inflate builds the layout and calls bind, and bind can also wrap a
 * view that is already inflated. bind looks up all eight children in a fixed order: the four
 * containers first, then the three seek bars, then the spinner. The first missing one ends the
 * search with a NullPointerException that carries its resource name, so a constructed binding has
 * every reference filled. getRoot returns the root for use as an activity's content view.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ship.speak.litegames.R;

public final class SettingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat backgroundMusicVolumeLayout;

  @NonNull
  public final LinearLayoutCompat environmentMusicVolumeLayout;

  @NonNull
  public final LinearLayoutCompat soundVolumeLayout;

  @NonNull
  public final LinearLayoutCompat ttsEngineLayout;

  @NonNull
  public final AppCompatSeekBar backgroundMusicSeekBar;

  @NonNull
  public final AppCompatSeekBar environmentMusicSeekBar;

  @NonNull
  public final AppCompatSeekBar soundSeekBar;

  @NonNull
  public final AppCompatSpinner ttsEngineSpinner;

  public SettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat backgroundMusicVolumeLayout,
      @NonNull LinearLayoutCompat environmentMusicVolumeLayout,
      @NonNull LinearLayoutCompat soundVolumeLayout,
      @NonNull LinearLayoutCompat ttsEngineLayout,
      @NonNull AppCompatSeekBar backgroundMusicSeekBar,
      @NonNull AppCompatSeekBar environmentMusicSeekBar, @NonNull AppCompatSeekBar soundSeekBar,
      @NonNull AppCompatSpinner ttsEngineSpinner) {
    this.rootView = rootView;
    this.backgroundMusicVolumeLayout = backgroundMusicVolumeLayout;
    this.environmentMusicVolumeLayout = environmentMusicVolumeLayout;
    this.soundVolumeLayout = soundVolumeLayout;
    this.ttsEngineLayout = ttsEngineLayout;
    this.backgroundMusicSeekBar = backgroundMusicSeekBar;
    this.environmentMusicSeekBar = environmentMusicSeekBar;
    this.soundSeekBar = soundSeekBar;
    this.ttsEngineSpinner = ttsEngineSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent yields suitable layout params without attaching. addView then
    // attaches only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so when any lookup fails and the labelled block is left,
    // it identifies the first absent view.
    int id;
    missingId: {
      // Containers are checked before the controls, so if a container and a control inside it are
      // both absent, the container's id is the one reported.
      id = R.id.ll_background_music_volume;
      LinearLayoutCompat backgroundMusicVolumeLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundMusicVolumeLayout == null) {
        break missingId;
      }

      id = R.id.ll_environment_music_volume;
      LinearLayoutCompat environmentMusicVolumeLayout = ViewBindings.findChildViewById(rootView, id);
      if (environmentMusicVolumeLayout == null) {
        break missingId;
      }

      id = R.id.ll_sound_volume;
      LinearLayoutCompat soundVolumeLayout = ViewBindings.findChildViewById(rootView, id);
      if (soundVolumeLayout == null) {
        break missingId;
      }

      id = R.id.ll_tts_engine;
      LinearLayoutCompat ttsEngineLayout = ViewBindings.findChildViewById(rootView, id);
      if (ttsEngineLayout == null) {
        break missingId;
      }

      id = R.id.sb_background_music_volume;
      AppCompatSeekBar backgroundMusicSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (backgroundMusicSeekBar == null) {
        break missingId;
      }

      id = R.id.sb_environment_music_volume;
      AppCompatSeekBar environmentMusicSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (environmentMusicSeekBar == null) {
        break missingId;
      }

      id = R.id.sb_sound_volume;
      AppCompatSeekBar soundSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (soundSeekBar == null) {
        break missingId;
      }

      // The spinner is the last lookup, so the error names it only if all seven earlier views were
      // found.
      id = R.id.sn_tts_engine;
      AppCompatSpinner ttsEngineSpinner = ViewBindings.findChildViewById(rootView, id);
      if (ttsEngineSpinner == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast expects a ConstraintLayout root and
      // otherwise throws ClassCastException.
      return new SettingsBinding((ConstraintLayout) rootView, backgroundMusicVolumeLayout,
          environmentMusicVolumeLayout, soundVolumeLayout, ttsEngineLayout,
          backgroundMusicSeekBar, environmentMusicSeekBar, soundSeekBar, ttsEngineSpinner);
    }
    // Turns the numeric id left from the failed lookup into a readable resource name, such as the
    // one for sb_sound_volume, and adds it to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

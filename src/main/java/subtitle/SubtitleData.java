package subtitle;

import com.google.android.exoplayer2.text.Subtitle;

/**
 * The cues a subtitle decoder gives for one sample, with the times they show at.
 */
public interface SubtitleData extends Subtitle {
}

package subtitle;

import com.google.android.exoplayer2.text.SimpleSubtitleDecoder;

/**
 * A subtitle decoder that decodes each sample whole, on ExoPlayer's decoder thread.
 */
public abstract class SubtitleDecoderBase extends SimpleSubtitleDecoder {
    protected SubtitleDecoderBase(String name) {
        super(name);
    }

    @Override
    protected abstract SubtitleData decode(byte[] data, int size, boolean reset);
}

package metadata;

import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

/**
 * A sample of metadata waiting to be decoded: its bytes and time.
 */
public class MetadataInput extends DecoderInputBuffer {
    public MetadataInput() {
        super(BUFFER_REPLACEMENT_MODE_NORMAL);
    }
}

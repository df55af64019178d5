package metadata;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.util.Assertions;

import java.nio.ByteBuffer;

/**
 * A metadata decoder that reads each sample from its data buffer.
 */
public abstract class MetadataBufferDecoder {
    public Metadata decode(MetadataInput inputBuffer) {
        return decode(inputBuffer, Assertions.checkNotNull(inputBuffer.data));
    }

    public abstract Metadata decode(MetadataInput inputBuffer, ByteBuffer buffer);
}

package util;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.util.ParsableByteArray;

/**
 * Reads the big-endian fields of a byte array from a position that moves as it reads, through
 * ExoPlayer's ParsableByteArray.
 */
public final class FragmentOrderDetailBinding {
    private final ParsableByteArray bytes;

    public FragmentOrderDetailBinding(byte[] data) {
        bytes = new ParsableByteArray(data);
    }

    public FragmentOrderDetailBinding(byte[] data, int limit) {
        bytes = new ParsableByteArray(data, limit);
    }

    /** The string up to the next zero byte, or null at the end of the data. */
    @Nullable
    public String readString() {
        return bytes.readNullTerminatedString();
    }

    public long readUnsignedInt() {
        return bytes.readUnsignedInt();
    }

    public int readUnsignedShort() {
        return bytes.readUnsignedShort();
    }

    public byte[] getData() {
        return bytes.getData();
    }

    public int getPosition() {
        return bytes.getPosition();
    }

    public int limit() {
        return bytes.limit();
    }
}

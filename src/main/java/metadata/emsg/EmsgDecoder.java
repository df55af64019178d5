/*
 * Decodes an emsg metadata buffer into a Metadata holding one EventMessage. decode wraps the
 * buffer's backing array up to its limit. parseEvent then reads, in stream order, two
 * null-terminated strings and two unsigned 32-bit integers, and copies every remaining byte as the
 * message data.
 */
package metadata.emsg;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.nio.ByteBuffer;
import java.util.Arrays;

import metadata.MetadataBufferDecoder;
import metadata.MetadataInput;
import util.Checks;

public final class EmsgDecoder extends MetadataBufferDecoder {
    @Override
    public Metadata decode(MetadataInput inputBuffer, ByteBuffer buffer) {
        // buffer.array() needs a heap-backed ByteBuffer, and reading starts at index 0 of that
        // array.
        ParsableByteArray emsgData = new ParsableByteArray(buffer.array(), buffer.limit());
        return new Metadata(parseEvent(emsgData));
    }

    public EventMessage parseEvent(ParsableByteArray emsgData) {
        // Java evaluates arguments left to right, which keeps the reads in stream order;
        // checkNotNull rejects a null string result.
        return new EventMessage(Checks.checkNotNull(emsgData.readNullTerminatedString()), Checks.checkNotNull(emsgData.readNullTerminatedString()), emsgData.readUnsignedInt(), emsgData.readUnsignedInt(), Arrays.copyOfRange(emsgData.getData(), emsgData.getPosition(), emsgData.limit()));
    }
}

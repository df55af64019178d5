package metadata.emsg;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;

import java.nio.ByteBuffer;
import java.util.Arrays;

import metadata.MetadataBufferDecoder;
import metadata.MetadataInput;
import util.Checks;
import util.FragmentOrderDetailBinding;

public final class EmsgDecoder extends MetadataBufferDecoder {
    @Override
    public Metadata decode(MetadataInput inputBuffer, ByteBuffer buffer) {
        // buffer must have an accessible backing array.
        FragmentOrderDetailBinding emsgData = new FragmentOrderDetailBinding(buffer.array(), buffer.limit());
        return new Metadata(parseEvent(emsgData));
    }

    public EventMessage parseEvent(FragmentOrderDetailBinding emsgData) {
        // Java evaluates arguments left to right, so the fields are read in order: two strings,
        // two unsigned ints, then the bytes from position to limit as message data.
        return new EventMessage(Checks.checkNotNull(emsgData.readString()), Checks.checkNotNull(emsgData.readString()), emsgData.readUnsignedInt(), emsgData.readUnsignedInt(), Arrays.copyOfRange(emsgData.getData(), emsgData.getPosition(), emsgData.limit()));
    }
}

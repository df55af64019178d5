/*
 * Decodes DVB subtitle packets into DvbSubtitle results through a single DvbParser. The parser is
 * built from two unsigned 16-bit values at the start of the first initialization-data entry, so
 * that list must not be empty. decode resets the parser when asked, then parses size bytes.
 */
package subtitle.dvb;

import com.google.android.exoplayer2.util.ParsableByteArray;

import java.util.List;

import subtitle.SubtitleData;
import subtitle.SubtitleDecoderBase;

public final class DvbSubtitleDecoder extends SubtitleDecoderBase {
    public final DvbParser parser;

    public DvbSubtitleDecoder(List<byte[]> initializationData) {
        super("DvbDecoder");
        ParsableByteArray data = new ParsableByteArray(initializationData.get(0));
        this.parser = new DvbParser(data.readUnsignedShort(), data.readUnsignedShort());
    }

    @Override
    public SubtitleData decode(byte[] data, int size, boolean reset) {
        if (reset) {
            this.parser.reset();
        }
        return new DvbSubtitle(this.parser.parse(data, size));
    }
}

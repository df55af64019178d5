package subtitle.dvb;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.SubtitleDecoderException;
import com.google.android.exoplayer2.text.SubtitleInputBuffer;
import com.google.android.exoplayer2.text.SubtitleOutputBuffer;
import com.google.android.exoplayer2.text.dvb.DvbDecoder;

import java.util.Collections;
import java.util.List;

/**
 * Parses DVB subtitle segments (ETSI EN 300 743) into bitmap cues, handing the segments on to
 * ExoPlayer's DVB decoder for the page they belong to.
 */
final class DvbParser {
    private final DvbDecoder decoder;

    DvbParser(int subtitleCompositionId, int ancillaryPageId) {
        byte[] pages = {
                (byte) (subtitleCompositionId >> 8), (byte) subtitleCompositionId,
                (byte) (ancillaryPageId >> 8), (byte) ancillaryPageId
        };
        decoder = new DvbDecoder(Collections.singletonList(pages));
    }

    /** Forgets the page, regions, colour tables and objects of earlier samples. */
    void reset() {
        decoder.flush();
    }

    /** The cues that the segments in data[0, limit) make up. */
    List<Cue> parse(byte[] data, int limit) {
        try {
            SubtitleInputBuffer input = decoder.dequeueInputBuffer();
            input.ensureSpaceForWrite(limit);
            input.data.put(data, 0, limit);
            input.flip();
            input.timeUs = 0;
            input.subsampleOffsetUs = 0;
            decoder.queueInputBuffer(input);
            SubtitleOutputBuffer output;
            // The decoder works on its own thread.
            while ((output = decoder.dequeueOutputBuffer()) == null) {
                Thread.sleep(1);
            }
            try {
                return output.getCues(0);
            } finally {
                output.release();
            }
        } catch (SubtitleDecoderException e) {
            throw new IllegalStateException(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return Collections.emptyList();
        }
    }
}

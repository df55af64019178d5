/*
 * Presents one sample's cues as a subtitle with a single event at time 0. Any time before 0 points
 * at that event, later times have no next event, and every time gets the same cue list.
 */
package subtitle.dvb;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.text.Cue;

import java.util.List;

import subtitle.SubtitleData;

/**
 * The cues of one DVB subtitle sample, shown from the sample's start.
 */
final class DvbSubtitle implements SubtitleData {
    private final List<Cue> cues;

    DvbSubtitle(List<Cue> cues) {
        this.cues = cues;
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        return timeUs < 0 ? 0 : C.INDEX_UNSET;
    }

    @Override
    public int getEventTimeCount() {
        return 1;
    }

    @Override
    public long getEventTime(int index) {
        return 0;
    }

    @Override
    public List<Cue> getCues(long timeUs) {
        return cues;
    }
}

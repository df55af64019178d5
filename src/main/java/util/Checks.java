package util;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.util.Assertions;

public final class Checks {
    private Checks() {
    }

    /** Returns reference, or throws NullPointerException if it is null. */
    public static <T> T checkNotNull(@Nullable T reference) {
        return Assertions.checkNotNull(reference);
    }
}

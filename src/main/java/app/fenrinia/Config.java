/*
 * Holds one compile-time constant flag, enabled, fixed at true.
 */
package app.fenrinia;

public final class Config {

    public static final boolean enabled = true;
}

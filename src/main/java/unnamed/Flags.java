package unnamed;

/**
 * Switches read at paint time, set from preferences at start.
 */
public final class Flags
{
    /** Draw the sky as an RGB gradient rather than a plain fill. */
    public static boolean drawRgb;
}

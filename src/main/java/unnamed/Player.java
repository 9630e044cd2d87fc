package unnamed;

public final class Player
{
    /** Index into Game.shots of the shot whose turn it is. */
    public static int currentIndex;
    /** Degrees; 0 blows to the right. */
    public static int windAngle;
    /**
     * Set to 1 to 5 each time a turn passes; 0 until the first pass.
     */
    public static int windStrength;
    /** 0 to 2, an index into Strings.graphicNames(). */
    public static byte graphicMode;
}

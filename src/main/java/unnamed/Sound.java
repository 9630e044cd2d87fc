package unnamed;

public final class Sound
{
    /** The effects volume, 0 to 100. */
    private static int volume;
    
    public static void setVolume(final int volume) {
        Sound.volume = volume;
    }
}

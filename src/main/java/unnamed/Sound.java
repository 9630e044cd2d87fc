/*
 * Holds the sound volume applied at start from the stored settings.
 */
package unnamed;

public final class Sound
{
    private static int volume;
    
    public static void setVolume(final int volume) {
        Sound.volume = volume;
    }
}

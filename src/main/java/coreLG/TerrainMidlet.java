/*
 * Starts the game once: it builds the canvas so the screen size is known, applies the stored
 * sound, graphic and sky settings, opens the main menu and shows the canvas.
 */
package coreLG;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.Flags;
import unnamed.MainMenu;
import unnamed.Player;
import unnamed.Prefs;
import unnamed.Sound;

public final class TerrainMidlet extends MIDlet
{
    public static TerrainMidlet instance;
    private static int volume;
    
    protected void startApp() {
        // A second startApp, as after a pause, keeps the existing canvas and menu.
        if (TerrainMidlet.instance == null) {
            TerrainMidlet.instance = this;
            new GameState();
            final int sound = Prefs.getInt("sound");
            TerrainMidlet.setVolume(sound);
            Sound.setVolume(sound);
            Player.graphicMode = (byte)Prefs.getInt("graphic");
            // Stored inverted, so a key never stored, which reads 0, leaves RGB drawing on.
            Flags.drawRgb = (Prefs.getInt("drawRGB") == 0);
            new MainMenu().loadSettings();
            Display.getDisplay(this).setCurrent(GameState.instance);
        }
    }
    
    protected void pauseApp() {
    }
    
    protected void destroyApp(final boolean unconditional) {
    }
    
    public static void setVolume(final int volume) {
        TerrainMidlet.volume = volume;
    }
}

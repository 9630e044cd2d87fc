/*
 * Runs the MIDlet in a headless emulator and drives it as a user would. It sets key flags and
 * waits for the game loop to consume them, sends commands through the emulator's display access,
 * and checks screens, stored records and painted pixels. All tests share one running MIDlet and
 * its static state.
 */
package unnamed;

import static org.junit.Assert.*;

import coreLG.GameState;
import coreLG.TerrainMidlet;

import java.io.DataInputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.*;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

public class TerrainMidletTest
{
    static final int RED = 0xFFFF0000, BLUE = 0xFF0000FF, WHITE = 0xFFFFFFFF;
    static MenuScreen started;
    
    @BeforeClass
    public static void start() throws Exception {
        Headless.main(new String[] { "--usesystemclassloader", "coreLG.TerrainMidlet" });
        // The MIDlet starts on the emulator's own threads; waiting here lets startApp finish
        // before any test runs.
        await(() -> TerrainMidlet.instance != null && display().getCurrent() != null);
        started = GameState.currentScreen;
    }
    
    static void await(final BooleanSupplier condition) throws Exception {
        // At most 1000 waits of 5 ms, about 5 s in all; a timeout returns quietly and leaves the
        // failure to the assertion that follows.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); ++i) {
            Thread.sleep(5);
        }
    }
    
    /** Presses a key as the canvas does and waits until the frame that read it has ended. */
    static void press(final int... keys) throws Exception {
        for (final int key : keys) {
            GameState.keys[key] = true;
            // The screen clears the flag only if it checks that key, so a key the screen ignores
            // costs the full timeout.
            await(() -> !GameState.keys[key]);
            final int frame = GameState.frameCount;
            // The count rises before handleInput, so once it has moved past the value read here,
            // the frame that cleared the key has finished its input step.
            await(() -> GameState.frameCount != frame);
        }
    }
    
    static Object field(final Object owner, final String name) throws Exception {
        final Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
    
    static Display display() {
        return Display.getDisplay(TerrainMidlet.instance);
    }
    
    static void command(final Command command, final Displayable shown) throws Exception {
        // Calls the listener as the emulator would for a real command, then waits up to the
        // timeout for the canvas to return.
        MIDletBridge.getMIDletAccess().getDisplayAccess().commandAction(command, shown);
        await(() -> display().getCurrent() == GameState.instance);
    }
    
    static String labels(final MenuScreen menu) throws Exception {
        String labels = "";
        for (final Object item : (Vector)field(menu, "items")) {
            labels += ((MenuItem)item).label + "|";
        }
        return labels;
    }
    
    /** Opens the menu afresh and chooses the item with this label by its keys. */
    static void choose(final String label) throws Exception {
        // A new main menu starts at item 0, so the selection moves down once for each label before
        // the wanted one: two presses, then FIRE, for the third item.
        new OkAction().perform();
        for (final String item : labels(GameState.currentScreen).split("\\|")) {
            if (item.equals(label)) {
                break;
            }
            // If the label is absent, one press per item brings the selection back round to item
            // 0, which FIRE then runs.
            press(8);
        }
        press(5);
    }
    
    static String fields(final Form form) {
        String values = "";
        for (int i = 0; i < form.size(); ++i) {
            values += ((TextField)form.get(i)).getString() + " ";
        }
        return values;
    }
    
    static DataInputStream savedAimSettings() throws Exception {
        // Opens without creating, so the read fails if the settings have never been saved.
        final RecordStore rs = RecordStore.openRecordStore("2tek", false);
        return new SaveData((byte)0, rs.getRecord(1)).getInput();
    }
    
    static boolean aimGuideAtNewStart() throws Exception {
        // a loader of its own loads GameConfig afresh and runs its static block, as a new start does
        return Class.forName("unnamed.GameConfig", true, new URLClassLoader(new URL[] { GameConfig.class.getProtectionDomain().getCodeSource().getLocation() }) {
            protected Class<?> loadClass(final String name, final boolean resolve) throws ClassNotFoundException {
                // Only GameConfig is defined anew from the same code location; every other class
                // comes from the parent, so the fresh copy works with the running emulator's
                // classes.
                return name.equals("unnamed.GameConfig") ? this.findClass(name) : super.loadClass(name, resolve);
            }
        }).getField("aimGuide").getBoolean(null);
    }
    
    static int[] paint(final MenuScreen screen) {
        final int w = GameState.screenWidth, h = GameState.screenHeight;
        // Paints into an off-screen image of screen size, leaving the canvas untouched, and
        // returns its pixels row by row as ARGB ints.
        final Image image = Image.createImage(w, h);
        screen.paint(image.getGraphics());
        final int[] pixels = new int[w * h];
        image.getRGB(pixels, 0, w, 0, 0, w, h);
        return pixels;
    }
    
    /** Pixels of this colour on the whole screen or, given a shot, where its label goes. */
    static int count(final int[] pixels, final int colour, final Shot shot) {
        int n = 0;
        for (int i = 0; i < pixels.length; ++i) {
            final int x = i % GameState.screenWidth, y = i / GameState.screenWidth;
            // The label area lies just below the base: less than 20 px to either side, and 1 to 15
            // px down, so with shot.y at 258 it covers rows 259 to 273.
            n += (pixels[i] == colour && (shot == null || (Math.abs(x - shot.x) < 20 && y > shot.y && y < shot.y + 16))) ? 1 : 0;
        }
        return n;
    }
    
    @Test
    public void startShowsTheMenu() throws Exception {
        assertSame(GameState.instance, display().getCurrent());
        assertEquals("T\u1eaeT K\u1eba G\u00d3C|C\u00c0I \u0110\u1eb6T|CH\u01a0I|" + Strings.settingsTitle() + "|teamobi|", labels(started));
    }
    
    @Test
    public void aimGuideToggleFlipsLabelAndSaves() throws Exception {
        // With the guide on at this point, the first choice turns it off and the second turns it
        // back on; the first saved boolean follows each change.
        choose("T\u1eaeT K\u1eba G\u00d3C");
        assertTrue(labels(GameState.currentScreen).startsWith("B\u1eacT K\u1eba G\u00d3C|"));
        assertFalse(savedAimSettings().readBoolean());
        choose("B\u1eacT K\u1eba G\u00d3C");
        assertTrue(labels(GameState.currentScreen).startsWith("T\u1eaeT K\u1eba G\u00d3C|"));
        assertTrue(savedAimSettings().readBoolean());
    }
    
    @Test
    public void configFormAppliesAndSavesOrChangesNothing() throws Exception {
        // Known values first, since other tests change these shared settings.
        GameConfig.setGravity(1f);
        GameConfig.setForceFactor(2f);
        GameConfig.setWindFactor(0f);
        GameConfig.setMaxPower(30);
        choose("C\u00c0I \u0110\u1eb6T");
        final Form form = (Form)display().getCurrent();
        assertEquals("Config", form.getTitle());
        assertEquals("1.0 2.0 0.0 30 ", fields(form));
        // a field left empty changes and saves nothing, and the form stays
        ((TextField)form.get(0)).setString("");
        ((TextField)form.get(3)).setString("5");
        // Field 3 now holds 5, yet the empty field 0 fails to parse before any setter runs, so 30
        // stays.
        MIDletBridge.getMIDletAccess().getDisplayAccess().commandAction(new Command("OK", Command.OK, 1), form);
        assertSame(form, display().getCurrent());
        assertEquals("1.0 2.0 0.0 30 ", fields(GameConfig.createConfigForm()));
        ((TextField)form.get(0)).setString("0.5");
        ((TextField)form.get(2)).setString("0.25");
        // The 5 typed earlier is still in field 3 and is applied now along with the two new
        // values.
        command(new Command("OK", Command.OK, 1), form);
        assertEquals("0.5 2.0 0.25 5 ", fields(GameConfig.createConfigForm()));
        // saved in the order that the static block reads
        final DataInputStream saved = savedAimSettings();
        assertEquals("true 0.5 2.0 0.25 5", saved.readBoolean() + " " + saved.readFloat() + " " + saved.readFloat() + " " + saved.readFloat() + " " + saved.readInt());
        choose("C\u00c0I \u0110\u1eb6T");
        ((TextField)((Form)display().getCurrent()).get(3)).setString("9");
        // A BACK command returns to the canvas without reading the typed 9.
        command(new Command("Cancel", Command.BACK, 1), display().getCurrent());
        assertEquals("0.5 2.0 0.25 5 ", fields(GameConfig.createConfigForm()));
    }
    
    @Test
    public void newStartReadsTheSavedSettingsAndDropsAnUnreadableRecord() throws Exception {
        GameConfig.aimGuide = false;
        GameConfig.saveSettings();
        // The fresh copy of GameConfig reads back the false just saved.
        assertFalse(aimGuideAtNewStart());
        // a record too short to read is dropped, and the saves after it still work
        RecordStore.openRecordStore("2tek", false).setRecord(1, new byte[1], 0, 1);
        aimGuideAtNewStart();
        GameConfig.saveSettings();
        GameConfig.aimGuide = true;
        GameConfig.saveSettings();
        assertTrue(aimGuideAtNewStart());
    }
    
    @Test
    public void battleAimsAndPassesTheTurn() throws Exception {
        // Max power 2 caps forceX at 2, however many right presses follow.
        GameConfig.setMaxPower(2);
        choose("CH\u01a0I");
        final Game game = (Game)GameState.currentScreen;
        final Shot shot = Game.shots[Player.currentIndex], other = Game.shots[1 - Player.currentIndex];
        // the current shot has the label, and no guide until it is aimed
        int[] pixels = paint(game);
        assertTrue(count(pixels, WHITE, shot) > 0);
        // The other shot has no label, and no red or blue guide pixels appear before the current
        // shot is aimed.
        assertEquals(0, count(pixels, WHITE, other) + count(pixels, RED, null) + count(pixels, BLUE, null));
        press(6, 6, 6, 2);
        assertEquals(2, shot.forceX);
        assertEquals(1, shot.forceY);
        pixels = paint(game);
        assertTrue(count(pixels, RED, null) > 0 && count(pixels, BLUE, null) > 0);
        // FIRE passes the turn, and the assertions below expect the guide to be gone for the new
        // shot.
        press(5);
        assertSame(other, Game.shots[Player.currentIndex]);
        pixels = paint(game);
        assertTrue(count(pixels, WHITE, other) > 0);
        assertEquals(0, count(pixels, WHITE, shot) + count(pixels, RED, null) + count(pixels, BLUE, null));
        // The soft key runs the game's OkAction, which goes back to the main menu.
        press(GameState.SOFT_KEY);
        assertTrue(GameState.currentScreen instanceof MainMenu);
    }
    
    @Test
    public void guidePathBendsWithGravityAndWindAndHidesWhenOff() throws Exception {
        final Game game = new Game();
        final Shot shot = Game.shots[Player.currentIndex];
        // Any nonzero force lets the guide show, and wind strength 3 gives the wind factor
        // something to scale.
        shot.forceX = shot.forceY = 1;
        Player.windStrength = 3;
        GameConfig.setGravity(1f);
        GameConfig.setWindFactor(0f);
        final int[] path = paint(game);
        GameConfig.setGravity(0.5f);
        // Halving gravity must change the painted pixels, as must a nonzero wind factor below.
        assertFalse(Arrays.equals(path, paint(game)));
        GameConfig.setGravity(1f);
        GameConfig.setWindFactor(0.05f);
        assertFalse(Arrays.equals(path, paint(game)));
        GameConfig.setWindFactor(0f);
        GameConfig.aimGuide = false;
        final int[] off = paint(game);
        GameConfig.aimGuide = true;
        // With the guide off, neither the label nor any guide colour is painted.
        assertEquals(0, count(off, WHITE, shot) + count(off, RED, null) + count(off, BLUE, null));
    }
    
    @Test
    public void teamobiAlertReturnsToTheGame() throws Exception {
        choose("teamobi");
        final Alert alert = (Alert)display().getCurrent();
        assertEquals("teamobi", alert.getTitle());
        assertSame(AlertType.INFO, alert.getType());
        // Dismissing follows the alert's next displayable, the canvas passed to setCurrent.
        command(Alert.DISMISS_COMMAND, alert);
        assertSame(GameState.instance, display().getCurrent());
    }
    
    @Test
    public void settingsRowsWrapValuesStopAndAreStored() throws Exception {
        // Stored values for the settings menu to read: sound 90 and graphic mode 2.
        Prefs.putInt("sound", 90);
        Prefs.putInt("graphic", 2);
        choose(Strings.settingsTitle());
        // up from row 0 wraps to drawRGB, stored inverted; down wraps back to the sound, which
        // stops at 10 ticks; the graphic mode cycles
        press(2, 4, 8, 6, 6, 2, 2, 4);
        // Two steps from 90 would pass 100, but the sound stops there; mode 2 ends at 0, and RGB
        // off is stored as 1.
        assertEquals("false 1 100 0 0", Flags.drawRgb + " " + Prefs.getInt("drawRGB") + " " + Prefs.getInt("sound") + " " + Prefs.getInt("graphic") + " " + Player.graphicMode);
        press(GameState.SOFT_KEY);
        assertTrue(GameState.currentScreen instanceof MainMenu);
        choose(Strings.settingsTitle());
        final SettingsMenu settings = (SettingsMenu)GameState.currentScreen;
        // The reopened menu holds 10 sound ticks for the stored 100 and graphic mode 0, so the
        // values were kept in storage and not only in the menu.
        assertArrayEquals(new int[] { 10, 0 }, (int[])field(settings, "values"));
        assertEquals("0 false", field(settings, "graphicMode") + " " + field(settings, "drawRgb"));
    }
}

/*
 * Shows a settings screen with four rows: sound level, vibration level, graphic mode and an on/off
 * option for RGB drawing. loadSettings copies the stored preferences into the screen. handleInput
 * moves the selection with keys 8 and 2, changes the selected row with keys 4 and 6, and then
 * applies the change, stores it through Prefs and calls refresh. paint draws the rows, with the
 * two levels shown as ten tick images and a blinking marker on the selected row.
 */
package unnamed;

import coreLG.GameState;
import coreLG.TerrainMidlet;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SettingsMenu extends MenuScreen
{
    /**
     * The rows are 0 sound, 1 vibration, 2 graphic mode and 3 RGB drawing; only 0 and 1 index
     * values.
     */
    private int selectedIndex;
    private static Image[] tickImages;
    /**
     * Both levels stay in 0..10, as handleInput clamps them.
     */
    private int[] values;
    private byte graphicMode;
    private boolean drawRgb;
    private String[] graphicNames;
    
    public SettingsMenu() {
        this.graphicMode = 0;
        // This start value is replaced when loadSettings runs.
        this.drawRgb = Flags.drawRgb;
        this.graphicNames = Strings.graphicNames();
        this.values = new int[2];
        this.softKeyItem = new MenuItem("OK", new OkAction());
    }
    
    public final void loadSettings() {
        // Sound is stored on a 0..100 scale and truncated to tenths: a stored 75 shows 7 ticks and
        // is written back as 70 after a change.
        this.values[0] = Prefs.getInt("sound") / 10;
        this.values[1] = Prefs.getInt("vibrate");
        this.graphicMode = (byte)Prefs.getInt("graphic");
        // A stored 0 means on, matching the inverted value written in handleInput.
        this.drawRgb = (Prefs.getInt("drawRGB") == 0);
        super.loadSettings();
    }
    
    public final void paint(final Graphics g) {
        g.setClip(0, 0, GameState.screenWidth, GameState.screenHeight);
        MenuScreen.drawBackground(g);
        Backdrop.draw(g);
        for (int x = 0; x <= GameState.screenWidth; x += 32) {
            g.drawImage(Sprites.groundTile, x, GameState.screenHeight - 62, 0);
        }
        TextDrawer.titleFont.drawString(g, Strings.settingsTitle(), MenuScreen.width >> 1, 5, 2);
        final int menuX = GameState.centerX - 50;
        final int menuY = GameState.centerY - 60;
        // The markers are drawn when the frame count modulo 10 is 3..9, so they show for 7 of
        // every 10 frames.
        if (GameState.frameCount % 10 > 2) {
            // The marker moves 33 px per row, the height each row takes below.
            TextDrawer.normalFont.drawString(g, "$", menuX - 15, menuY + 14 + 33 * this.selectedIndex, 0);
            TextDrawer.normalFont.drawString(g, "#", menuX + 103, menuY + 14 + 33 * this.selectedIndex, 0);
        }
        int currentY = menuY;
        TextDrawer.normalFont.drawString(g, Strings.soundLabel() + ":", menuX, currentY, 0);
        currentY += MenuScreen.lineHeight;
        for (int i = 0; i < 10; ++i) {
            // Tick i uses image 0 when i is below the level, so level 3 fills the first three of
            // ten.
            g.drawImage(SettingsMenu.tickImages[(i < this.values[0]) ? 0 : 1], menuX + i * 10, currentY, 0);
        }
        currentY += 14;
        TextDrawer.normalFont.drawString(g, Strings.vibrateLabel() + ":", menuX, currentY, 0);
        currentY += MenuScreen.lineHeight;
        for (int i = 0; i < 10; ++i) {
            g.drawImage(SettingsMenu.tickImages[(i < this.values[1]) ? 0 : 1], menuX + i * 10, currentY, 0);
        }
        currentY += 13;
        TextDrawer.normalFont.drawString(g, Strings.graphicLabel() + ":", menuX, currentY, 0);
        currentY += 16;
        TextDrawer.normalFont.drawString(g, this.graphicNames[this.graphicMode], GameState.centerX, currentY, 2);
        currentY += 19;
        TextDrawer.normalFont.drawString(g, Strings.drawRgbLabel() + ":", menuX, currentY, 0);
        currentY += 14;
        TextDrawer.normalFont.drawString(g, this.drawRgb ? Strings.onText() : Strings.offText(), GameState.centerX, currentY, 2);
        super.paint(g);
    }
    
    public final void handleInput() {
        boolean optionChanged = false;
        // Each key flag is cleared as it is read, so one press moves the selection once; it wraps
        // from 3 to 0 and from 0 to 3.
        if (GameState.keys[8]) {
        	GameState.keys[8] = false;
            ++this.selectedIndex;
            if (this.selectedIndex > 3) {
                this.selectedIndex = 0;
            }
        }
        else if (GameState.keys[2]) {
        	GameState.keys[2] = false;
            --this.selectedIndex;
            if (this.selectedIndex < 0) {
                this.selectedIndex = 3;
            }
        }
        else if (GameState.keys[4]) {
            // Key 4 lowers a level but steps the graphic mode forward; key 6 does the reverse.
            // Both flip RGB drawing.
            optionChanged = true;
            GameState.keys[4] = false;
            if (this.selectedIndex == 2) {
                ++this.graphicMode;
                if (this.graphicMode > 2) {
                    this.graphicMode = 0;
                }
            }
            else if (this.selectedIndex == 3) {
                this.drawRgb = !this.drawRgb;
            }
            else {
                // Levels stop at 0 here and at 10 below rather than wrapping.
                --this.values[this.selectedIndex];
                if (this.values[this.selectedIndex] < 0) {
                    this.values[this.selectedIndex] = 0;
                }
            }
        }
        else if (GameState.keys[6]) {
            optionChanged = true;
            GameState.keys[6] = false;
            if (this.selectedIndex == 2) {
                --this.graphicMode;
                if (this.graphicMode < 0) {
                    this.graphicMode = 2;
                }
            }
            else if (this.selectedIndex == 3) {
                this.drawRgb = !this.drawRgb;
            }
            else {
                ++this.values[this.selectedIndex];
                if (this.values[this.selectedIndex] > 10) {
                    this.values[this.selectedIndex] = 10;
                }
            }
        }
        if (optionChanged) {
            final String key;
            int v;
            if (this.selectedIndex == 0) {
                // The level is scaled back to 0..100 in steps of 10 for both volume calls and the
                // stored value.
                TerrainMidlet.setVolume(this.values[this.selectedIndex] * 10);
                Sound.setVolume(this.values[this.selectedIndex] * 10);
                key = "sound";
                v = this.values[this.selectedIndex] * 10;
            }
            else if (this.selectedIndex == 1) {
                key = "vibrate";
                v = this.values[this.selectedIndex];
            }
            else {
                // Rows 2 and 3 share this branch, so a change to either stores both the graphic
                // mode and the RGB flag.
                Player.graphicMode = this.graphicMode;
                Prefs.putInt("graphic", this.graphicMode);
                Flags.drawRgb = this.drawRgb;
                key = "drawRGB";
                v = (this.drawRgb ? 0 : 1);
            }
            Prefs.putInt(key, v);
            refresh();
        }
        super.handleInput();
    }
    
    /**
     * Only the backdrop is released; the tick images stay loaded for the class.
     */
    public final void dispose() {
        Backdrop.release();
    }
    
    static {
        try {
            // The two tick images are loaded once for every instance; a failed load only prints
            // the error.
            SettingsMenu.tickImages = new Image[2];
            SettingsMenu.tickImages[0] = Image.createImage("/tick0.png");
            SettingsMenu.tickImages[1] = Image.createImage("/tick1.png");
        }
        catch (final IOException e) {
            e.printStackTrace();
        }
    }
}

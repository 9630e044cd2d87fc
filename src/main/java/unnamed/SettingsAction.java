/*
 * Replaces the canvas on the display with the config form from GameConfig.
 */
package unnamed;

import coreLG.TerrainMidlet;

import javax.microedition.lcdui.Display;

public final class SettingsAction implements Action
{
    public void perform() {
        Display.getDisplay(TerrainMidlet.instance).setCurrent(GameConfig.createConfigForm());
    }
}

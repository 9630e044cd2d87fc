/*
 * Shows an information alert that has only a title, then returns to the canvas once it is
 * dismissed, as the second argument of setCurrent directs.
 */
package unnamed;

import coreLG.GameState;
import coreLG.TerrainMidlet;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;

public final class TeamInfoAction implements Action
{
    public void perform() {
        Display.getDisplay(TerrainMidlet.instance).setCurrent(new Alert("teamobi", null, null, AlertType.INFO), GameState.instance);
    }
}

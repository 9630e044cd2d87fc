/*
 * Handles the config form's commands. OK reads the four fields in order as gravity, force factor,
 * wind factor and max power, applies and saves them, then returns to the canvas; any other command
 * returns to the canvas with nothing changed.
 */
package unnamed;

import coreLG.GameState;
import coreLG.TerrainMidlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public final class ConfigCommandListener implements CommandListener
{
    public void commandAction(final Command c, final Displayable d) {
        if (c.getCommandType() == Command.OK) {
            final Form form = (Form)d;
            try {
                // All four fields are parsed before any setter runs, so one bad field, such as an
                // empty one, leaves every setting as it was.
                final float gravity = Float.parseFloat(((TextField)form.get(0)).getString());
                final float forceFactor = Float.parseFloat(((TextField)form.get(1)).getString());
                final float windFactor = Float.parseFloat(((TextField)form.get(2)).getString());
                final int maxPower = Integer.parseInt(((TextField)form.get(3)).getString());
                GameConfig.setGravity(gravity);
                GameConfig.setForceFactor(forceFactor);
                GameConfig.setWindFactor(windFactor);
                GameConfig.setMaxPower(maxPower);
                GameConfig.saveSettings();
            }
            catch (final NumberFormatException e) {
                // nothing is applied and the form stays
                return;
            }
        }
        // Reached only after a successful OK or after a command that is not OK.
        Display.getDisplay(TerrainMidlet.instance).setCurrent(GameState.instance);
    }
}

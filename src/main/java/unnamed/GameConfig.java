/*
 * Holds the aiming settings as static state: an aim guide toggle, gravity, force factor, wind
 * factor and maximum shot power. The static block sets defaults and then overwrites them from the
 * first record of a record store, and saveSettings writes them back in the same order: boolean,
 * three floats, int. drawAimGuide stamps the maximum power on each shot it is given, and for the
 * current player's shot it draws a predicted path from these factors and the player's wind.
 * createConfigForm shows the four numbers for editing, and its commands go to
 * ConfigCommandListener.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class GameConfig
{
    
    public static boolean aimGuide;
    private static float gravity;
    private static float forceFactor;
    private static float windFactor;
    private static int maxPower;
    
    /**
     * The two setting items are inserted at positions 0 and 1, pushing existing items down, and
     * the third is appended last. The toggle's label is built from aimGuide at call time, so it
     * only reflects a change when the menu is rebuilt.
     */
    public static void addMenuItems(Vector menuItems) {
        menuItems.insertElementAt(new MenuItem((GameConfig.aimGuide ? "T\u1eaeT" : "B\u1eacT") + " K\u1eba G\u00d3C", new AimGuideToggleAction()), 0);
        menuItems.insertElementAt(new MenuItem("C\u00c0I \u0110\u1eb6T", new SettingsAction()), 1);
        menuItems.insertElementAt(new MenuItem("teamobi", new TeamInfoAction()), menuItems.size());
    }
    
    public static void drawAimGuide(final Graphics g, final Shot shot) {
        // This runs for every shot passed in, whether or not the guide is on.
        shot.maxPower = GameConfig.maxPower;
        if (GameConfig.aimGuide && shot.equals(Game.shots[Player.currentIndex])) {
            TextDrawer.normalFont.drawString(g, "3.2.1", shot.x, shot.y + 1, 2);
            // The text above is drawn even when the trajectory is not.
            if (!Game.canShowTrajectory()) {
                return;
            }
            g.setColor(16711680);
            // The aim line starts 11 px above the shot and reaches 100 times the force vector;
            // forceY is subtracted because screen y grows downward.
            g.drawLine(shot.x, shot.y - 11, shot.x + shot.forceX * 100, shot.y - 11 - shot.forceY * 100);
            g.setColor(255);
            float pX = shot.x;
            float pY = shot.y - 11;
            float vX = shot.forceX;
            float vY = shot.forceY;
            // With an angle of -windAngle+90 degrees, windAngle 0 gives aX =
            // 10*strength*windFactor and aY = 0; with the default windFactor of 0 both are 0 and
            // the path ignores wind.
            final float aX = (float)(Math.sin(Math.toRadians(-Player.windAngle + 90)) * 10.0 * Player.windStrength * GameConfig.windFactor);
            final float aY = (float)(Math.cos(Math.toRadians(-Player.windAngle + 90)) * 10.0 * Player.windStrength * GameConfig.windFactor);
            // step the predicted trajectory under gravity and wind
            for (int i = 0; i < 100; ++i) {
                // Each step moves by velocity times forceFactor, so forceFactor 2 and vX 3 move 6
                // px. The next point is taken before the velocity changes, so the first segment
                // follows the unaltered force.
                final float next_pX = pX + vX * GameConfig.forceFactor;
                final float next_pY = pY - vY * GameConfig.forceFactor;
                vY -= GameConfig.gravity;
                vX += aX;
                vY += aY;
                g.drawLine((int)pX, (int)pY, (int)next_pX, (int)next_pY);
                pX = next_pX;
                pY = next_pY;
            }
        }
    }
    
    /**
     * Each field is prefilled with the current value. The three factors use DECIMAL input and
     * maximum power uses NUMERIC; each field takes up to 100 characters.
     */
    public static Form createConfigForm() {
        final Form optionsForm = new Form("Config");
        final TextField gravityInput = new TextField("Tr\u1ecdng l\u1ef1c", null, 100, TextField.DECIMAL);
        gravityInput.setString(String.valueOf(GameConfig.gravity));
        optionsForm.append(gravityInput);
        final TextField forceInput = new TextField("H\u1ec7 s\u1ed1 l\u1ef1c", null, 100, TextField.DECIMAL);
        forceInput.setString(String.valueOf(GameConfig.forceFactor));
        optionsForm.append(forceInput);
        final TextField windInput = new TextField("H\u1ec7 s\u1ed1 gi\u00f3", null, 100, TextField.DECIMAL);
        windInput.setString(String.valueOf(GameConfig.windFactor));
        optionsForm.append(windInput);
        final TextField maxPowerInput = new TextField("L\u1ef1c b\u1eafn t\u1ed1i \u0111a", null, 100, TextField.NUMERIC);
        maxPowerInput.setString(String.valueOf(GameConfig.maxPower));
        optionsForm.append(maxPowerInput);
        optionsForm.addCommand(new Command("OK", Command.OK, 1));
        optionsForm.addCommand(new Command("Cancel", Command.BACK, 1));
        optionsForm.setCommandListener(new ConfigCommandListener());
        return optionsForm;
    }
    
    /**
     * Each setter returns the value it stored and changes memory only; saveSettings must run for
     * the change to persist.
     */
    static float setGravity(final float gravity) {
        return GameConfig.gravity = gravity;
    }
    
    static float setForceFactor(final float forceFactor) {
        return GameConfig.forceFactor = forceFactor;
    }
    
    static float setWindFactor(final float windFactor) {
        return GameConfig.windFactor = windFactor;
    }
    
    static int setMaxPower(final int maxPower) {
        return GameConfig.maxPower = maxPower;
    }
    
    /**
     * The write order must match the read order in the static block, or values load into the wrong
     * fields.
     */
    static void saveSettings() {
        try {
        	SaveData saveData = new SaveData(0);
            saveData.getOutput().writeBoolean(GameConfig.aimGuide);
            saveData.getOutput().writeFloat(GameConfig.gravity);
            saveData.getOutput().writeFloat(GameConfig.forceFactor);
            saveData.getOutput().writeFloat(GameConfig.windFactor);
            saveData.getOutput().writeInt(GameConfig.maxPower);
            saveData.getOutput().flush();
            final RecordStore rs = RecordStore.openRecordStore("2tek", true);
            try {
                final byte[] data = saveData.toByteArray();
                // An empty store gets its first record, which RMS numbers 1; after that record 1
                // is overwritten, so the store keeps one record.
                if (rs.getNumRecords() == 0) {
                    rs.addRecord(data, 0, data.length);
                }
                else {
                    rs.setRecord(1, data, 0, data.length);
                }
            }
            finally {
                // The store is closed whether the write succeeds or fails.
                rs.closeRecordStore();
            }
        }
        catch (final Throwable t) {
            // rethrow never returns; the throw here only satisfies the compiler.
            throw rethrow(t);
        }
    }
    
    // passes a checked exception on without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original exception leaves unchanged.
        throw (T) thrown;
    }
    
    static {
        // These defaults stay in effect when the store has no record.
        GameConfig.aimGuide = true;
        GameConfig.gravity = 1.0f;
        GameConfig.forceFactor = 2.0f;
        GameConfig.windFactor = 0.0f;
        GameConfig.maxPower = 30;
        // load saved settings, dropping a record that cannot be read
        try {
            final RecordStore rs = RecordStore.openRecordStore("2tek", true);
            boolean unreadable = false;
            try {
                if (rs.getNumRecords() != 0) {
                    // Record id 1 is read because saveSettings only ever writes that id.
                    final byte[] data = rs.getRecord(1);
                    try {
                        final SaveData saveData = new SaveData((byte)0, data);
                        GameConfig.aimGuide = saveData.getInput().readBoolean();
                        GameConfig.gravity = saveData.getInput().readFloat();
                        GameConfig.forceFactor = saveData.getInput().readFloat();
                        GameConfig.windFactor = saveData.getInput().readFloat();
                        GameConfig.maxPower = saveData.getInput().readInt();
                    }
                    catch (final IOException e) {
                        // A record that is too short or unreadable is deleted with its store below, so
                        // that the next save adds record 1 again. Fields read before the failure keep
                        // their loaded values.
                        unreadable = true;
                    }
                }
            }
            finally {
                rs.closeRecordStore();
            }
            // Deletion comes after the close because RMS refuses to delete a store that is still
            // open.
            if (unreadable) {
                RecordStore.deleteRecordStore("2tek");
            }
        }
        catch (final RecordStoreException rse) {
            // Only record store errors are caught here; the defaults, or any values read before
            // the error, remain.
            rse.printStackTrace();
        }
    }
}

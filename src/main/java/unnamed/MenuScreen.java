/*
 * Base screen that the canvas paints and polls each frame; it draws an optional soft key label at
 * the bottom left and runs that item's action when the soft key is pressed.
 */
package unnamed;

import coreLG.GameState;

import javax.microedition.lcdui.Graphics;

public class MenuScreen
{
    public static int width;
    public static int lineHeight = 19;
    protected MenuItem softKeyItem;
    
    /** Opens this screen in place of the canvas's current one. */
    public void loadSettings() {
        if (GameState.currentScreen != null) {
            // The outgoing screen gets its dispose call before it is replaced.
            GameState.currentScreen.dispose();
        }
        GameState.currentScreen = this;
    }
    
    public void paint(final Graphics g) {
        if (this.softKeyItem != null) {
            // The label's top sits one line height above the bottom edge, so with 19 it fills the
            // last 19 px.
            TextDrawer.normalFont.drawString(g, this.softKeyItem.label, 2, GameState.screenHeight - MenuScreen.lineHeight, 0);
        }
    }
    
    public void handleInput() {
        if (this.softKeyItem != null && MenuScreen.pressed(GameState.SOFT_KEY)) {
            this.softKeyItem.action.perform();
        }
    }
    
    /** Clears the key, so that one press acts once; true when it was down. */
    protected static boolean pressed(final int key) {
        final boolean down = GameState.keys[key];
        GameState.keys[key] = false;
        return down;
    }
    
    public void refresh() {
        // serviceRepaints blocks until the queued paint has run, so the screen is drawn before
        // this returns.
        GameState.instance.repaint();
        GameState.instance.serviceRepaints();
    }
    
    public void dispose() {
    }
    
    public static void drawBackground(final Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, GameState.screenWidth, GameState.screenHeight);
    }
}

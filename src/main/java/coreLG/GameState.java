/*
 * Turns key events into flags in the shared keys array. A loop on its own thread then, about every
 * 50 ms, counts a frame, lets the current screen read and clear those flags, and asks for a
 * repaint, and paint hands the Graphics to that same screen. The canvas, the screen, the screen
 * size and the frame count are static, so screens read them directly; the constructor must run
 * before any screen is built.
 */
package coreLG;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import unnamed.MenuScreen;

public final class GameState extends Canvas implements Runnable
{
    /** The index in keys of the left soft key; digits and game actions use 0 to 9. */
    public static final int SOFT_KEY = 10;
    public static GameState instance;
    public static MenuScreen currentScreen;
    public static int screenWidth;
    public static int screenHeight;
    public static int centerX;
    public static int centerY;
    public static int frameCount;
    public static boolean[] keys = new boolean[11];
    
    public GameState() {
        this.setFullScreenMode(true);
        GameState.instance = this;
        MenuScreen.width = GameState.screenWidth = this.getWidth();
        GameState.screenHeight = this.getHeight();
        GameState.centerX = GameState.screenWidth >> 1;
        GameState.centerY = GameState.screenHeight >> 1;
        // The loop starts before any screen is set, which run and paint allow by skipping a null
        // screen.
        new Thread(this).start();
    }
    
    protected void keyPressed(final int keyCode) {
        this.setKey(keyCode, true);
    }
    
    protected void keyReleased(final int keyCode) {
        this.setKey(keyCode, false);
    }
    
    private void setKey(final int keyCode, final boolean down) {
        // Digits are matched first, then key code -6 as the soft key, then game actions; anything
        // else gives -1 and is dropped by the check below.
        final int action = this.getGameAction(keyCode);
        // UP, DOWN, LEFT, RIGHT and FIRE act as the keys 2, 8, 4, 6 and 5
        final int index = (keyCode >= Canvas.KEY_NUM0 && keyCode <= Canvas.KEY_NUM9) ? keyCode - Canvas.KEY_NUM0 : (keyCode == -6) ? GameState.SOFT_KEY
            : (action == Canvas.UP) ? 2 : (action == Canvas.DOWN) ? 8 : (action == Canvas.LEFT) ? 4 : (action == Canvas.RIGHT) ? 6 : (action == Canvas.FIRE) ? 5 : -1;
        if (index >= 0) {
            GameState.keys[index] = down;
        }
    }
    
    public void run() {
        while (true) {
            // The count rises before the screen reads its keys, so a changed count shows the
            // previous frame's input step has returned.
            ++GameState.frameCount;
            if (GameState.currentScreen != null) {
                GameState.currentScreen.handleInput();
            }
            this.repaint();
            try {
                Thread.sleep(50L);
            }
            catch (final InterruptedException e) {
                // An interrupt ends the loop for good.
                return;
            }
        }
    }
    
    protected void paint(final Graphics g) {
        if (GameState.currentScreen != null) {
            GameState.currentScreen.paint(g);
        }
    }
}

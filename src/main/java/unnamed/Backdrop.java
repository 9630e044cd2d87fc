/*
 * Paints the sky as a plain fill or, with RGB drawing on, as a gradient that is built once and
 * cached until release drops it.
 */
package unnamed;

import coreLG.GameState;

import javax.microedition.lcdui.Graphics;

public final class Backdrop
{
    private static int[] pixels;
    
    public static void draw(final Graphics g) {
        final int w = GameState.screenWidth;
        final int h = GameState.screenHeight;
        if (!Flags.drawRgb) {
            g.setColor(6332671);
            g.fillRect(0, 0, w, h);
            return;
        }
        int[] p = Backdrop.pixels;
        if (p == null) {
            p = new int[w * h];
            // Row r adds r * 63 / h, which runs from 0 to 62, to each colour byte through 65793;
            // the low byte starts at 0xC0 and peaks at 0xFE, so no byte carries into the next.
            for (int i = 0; i < p.length; ++i) {
                // from deep blue at the top to pale blue at the bottom
                p[i] = 0xFF3060C0 + i / w * 63 / h * 65793;
            }
            Backdrop.pixels = p;
        }
        g.drawRGB(p, 0, w, 0, 0, w, h, false);
    }
    
    public static void release() {
        Backdrop.pixels = null;
    }
}

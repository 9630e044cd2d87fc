/*
 * Pairs a font with a colour so that text is drawn in one of two fixed styles: a plain medium one
 * and a bold large one for titles.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class TextDrawer
{
    public static TextDrawer normalFont = new TextDrawer(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM), 16777215);
    public static TextDrawer titleFont = new TextDrawer(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE), 16776960);
    private Font font;
    private int color;
    
    private TextDrawer(final Font font, final int color) {
        this.font = font;
        this.color = color;
    }
    
    /** Align 0 puts the text's left edge at x, 2 centres it on x; y is the top. */
    public void drawString(final Graphics g, final String text, final int x, final int y, final int align) {
        // Font and colour are set on every call because the Graphics is shared with other drawing
        // that changes them.
        g.setFont(this.font);
        g.setColor(this.color);
        g.drawString(text, x, y, Graphics.TOP | ((align == 2) ? Graphics.HCENTER : Graphics.LEFT));
    }
}

package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class Sprites
{
    /** A ground tile 32 px wide and 62 px high. */
    public static Image groundTile;
    
    static {
        // If the load fails, groundTile stays null and the error is only printed.
        try {
            Sprites.groundTile = Image.createImage("/ground.png");
        }
        catch (final IOException e) {
            e.printStackTrace();
        }
    }
}

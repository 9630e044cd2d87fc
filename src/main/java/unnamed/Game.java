/*
 * Runs a two-sided aiming turn. The direction keys nudge the current shot's force, FIRE hands the
 * turn to the other shot under a random wind, and paint draws the sky, the ground, both shots and
 * their aim guides beneath the soft key label.
 */
package unnamed;

import coreLG.GameState;

import java.util.Random;

import javax.microedition.lcdui.Graphics;

public final class Game extends MenuScreen
{
    /**
     * Built when the class loads, from the screen size that GameState stores, so the canvas must
     * exist first; both shots sit on the ground's top edge, 62 px above the bottom.
     */
    public static Shot[] shots = { new Shot(30, GameState.screenHeight - 62), new Shot(GameState.screenWidth - 30, GameState.screenHeight - 62) };
    private static Random random = new Random();
    
    public Game() {
        this.softKeyItem = new MenuItem("MENU", new OkAction());
    }
    
    public static boolean canShowTrajectory() {
        final Shot shot = Game.shots[Player.currentIndex];
        return shot.forceX != 0 || shot.forceY != 0;
    }
    
    public final void paint(final Graphics g) {
        MenuScreen.drawBackground(g);
        Backdrop.draw(g);
        // Tiles start at 0 and include x = width, so a partial last tile still reaches the right
        // edge.
        for (int x = 0; x <= GameState.screenWidth; x += 32) {
            g.drawImage(Sprites.groundTile, x, GameState.screenHeight - 62, 0);
        }
        for (int i = 0; i < Game.shots.length; ++i) {
            g.setColor(0);
            g.fillRect(Game.shots[i].x - 4, Game.shots[i].y - 8, 8, 8);
            GameConfig.drawAimGuide(g, Game.shots[i]);
        }
        super.paint(g);
    }
    
    public final void handleInput() {
        final Shot shot = Game.shots[Player.currentIndex];
        // Each frame clears only the first key in this chain that is down; any other stays set and
        // acts on a later frame.
        if (MenuScreen.pressed(4)) {
            shot.aim(-1, 0);
        }
        else if (MenuScreen.pressed(6)) {
            shot.aim(1, 0);
        }
        else if (MenuScreen.pressed(2)) {
            shot.aim(0, 1);
        }
        else if (MenuScreen.pressed(8)) {
            shot.aim(0, -1);
        }
        else if (MenuScreen.pressed(5)) {
            // the turn passes to the other shot, under a new wind
            Player.currentIndex = (Player.currentIndex + 1) % Game.shots.length;
            // The angle falls in 0 to 359 and the strength in 1 to 5.
            Player.windAngle = Game.random.nextInt(360);
            Player.windStrength = 1 + Game.random.nextInt(5);
        }
        super.handleInput();
    }
}

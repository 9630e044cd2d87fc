/*
 * Lists menu items in a column, shows the selected one in the title style and runs its action on
 * FIRE; up and down move the selection with wrap-around.
 */
package unnamed;

import coreLG.GameState;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class MainMenu extends MenuScreen
{
    private Vector items;
    private int selectedIndex;
    
    public MainMenu() {
        this.items = new Vector();
        this.items.addElement(new MenuItem("CH\u01a0I", new Action() {
            public void perform() {
                new Game().loadSettings();
            }
        }));
        this.items.addElement(new MenuItem(Strings.settingsTitle(), new Action() {
            public void perform() {
                new SettingsMenu().loadSettings();
            }
        }));
        GameConfig.addMenuItems(this.items);
    }
    
    public final void paint(final Graphics g) {
        MenuScreen.drawBackground(g);
        // Row i has its top at 30 + i * (lineHeight + 14), so with a line height of 19 the rows
        // are 33 px apart: 30, 63, 96.
        for (int i = 0; i < this.items.size(); ++i) {
            (i == this.selectedIndex ? TextDrawer.titleFont : TextDrawer.normalFont).drawString(g, ((MenuItem)this.items.elementAt(i)).label, GameState.centerX, 30 + i * (MenuScreen.lineHeight + 14), 2);
        }
        super.paint(g);
    }
    
    public final void handleInput() {
        final int n = this.items.size();
        if (MenuScreen.pressed(8)) {
            this.selectedIndex = (this.selectedIndex + 1) % n;
        }
        else if (MenuScreen.pressed(2)) {
            // Adding n - 1 rather than subtracting 1 keeps the index non-negative: with 5 items,
            // up from 0 gives (0 + 4) % 5 = 4.
            this.selectedIndex = (this.selectedIndex + n - 1) % n;
        }
        else if (MenuScreen.pressed(5)) {
            ((MenuItem)this.items.elementAt(this.selectedIndex)).action.perform();
        }
        // This still runs on this screen in the same frame, even after an item's action has opened
        // another one.
        super.handleInput();
    }
}

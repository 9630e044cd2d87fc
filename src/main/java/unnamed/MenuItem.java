/*
 * Pairs the text a menu draws with the action run when it is chosen.
 */
package unnamed;

public final class MenuItem
{
    public String label;
    public Action action;
    
    public MenuItem(final String label, final Action action) {
        this.label = label;
        this.action = action;
    }
}

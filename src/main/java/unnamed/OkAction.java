/*
 * Returns to a freshly built main menu, its selection on the first item.
 */
package unnamed;

public final class OkAction implements Action
{
    public void perform() {
        new MainMenu().loadSettings();
    }
}

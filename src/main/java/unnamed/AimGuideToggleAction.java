/*
 * Flips the aim guide, saves the settings, then opens a fresh main menu.
 */
package unnamed;

public final class AimGuideToggleAction implements Action
{
    public void perform() {
        GameConfig.aimGuide = !GameConfig.aimGuide;
        GameConfig.saveSettings();
        new OkAction().perform();
    }
}

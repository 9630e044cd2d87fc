package unnamed;

/** Turns the aim guide on or off, saves it and reopens the menu to show the new state. */
public final class SoundToggleAction implements Action
{
    public void perform() {
        GameConfig.aimGuide = !GameConfig.aimGuide;
        GameConfig.saveSettings();
        new OkAction().perform();
    }
}

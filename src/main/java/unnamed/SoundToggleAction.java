package unnamed;

public final class SoundToggleAction implements Action
{
    public void perform() {
        GameConfig.aimGuide = !GameConfig.aimGuide;
        GameConfig.saveSettings();
        new OkAction().perform();
    }
}

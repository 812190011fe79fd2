package app.menu;

/** One menu item: an operation menu (menuType below 10) or a game (its game code). */
public final class MenuOption {
    /** The English name sent with analytics. */
    public final String name;
    public final int iconId;
    public final int menuType;
    public final int colorId;

    public MenuOption(String name, int iconId, int menuType, int colorId) {
        this.name = name;
        this.iconId = iconId;
        this.menuType = menuType;
        this.colorId = colorId;
    }
}

package model;

/** One row of the More screen. */
public final class MoreItem {
    public final int id;
    public final String title;
    public final int icon;

    public MoreItem(int id, String title, int icon) {
        this.id = id;
        this.title = title;
        this.icon = icon;
    }
}

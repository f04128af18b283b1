package model;

/** One settings row: its title and its one subtitle (value). */
public final class SettingItem {
    public final int id;
    public final String title;
    public String value;

    public SettingItem(int id, String title, String value) {
        this.id = id;
        this.title = title;
        this.value = value;
    }
}

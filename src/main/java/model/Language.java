package model;

/** A language the app offers: its tag ("en"), its name, and whether it is the current one. */
public final class Language {
    public final String code;
    public final String name;
    public final boolean selected;

    public Language(String code, String name, boolean selected) {
        this.code = code;
        this.name = name;
        this.selected = selected;
    }
}

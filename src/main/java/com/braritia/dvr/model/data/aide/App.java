package com.braritia.dvr.model.data.aide;

/** A publisher app listed on the More screen (read from res/raw/marketplace_apps.json). */
public final class App {
    private String name;
    private String packageName;

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }
}

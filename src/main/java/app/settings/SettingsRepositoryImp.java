/*
 * Builds the settings rows from stored preferences and string resources and publishes them through
 * settingItems. loadSettingItems takes each row's value from the helpers: an on or off label from
 * the notification flag, a theme name mapped from the night-mode int, and the name of the language
 * whose code equals the stored tag.
 */
package app.settings;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.MutableLiveData;

import com.braritia.dvr.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.Language;
import model.SettingItem;
import preferences.AppPreferences;

/**
 * The settings rows and languages, read from the app's preferences ("notification", "theme" as an
 * AppCompatDelegate night mode, "language" as a language tag).
 */
public final class SettingsRepositoryImp {
    public final Context context;
    public final AppPreferences preferences;
    /**
     * Holds null until loadSettingItems first posts; postValue hands the list to the main thread,
     * so observers can see it after loadSettingItems has returned.
     */
    public final MutableLiveData<List<SettingItem>> settingItems = new MutableLiveData<>(null);

    public SettingsRepositoryImp(Context context) {
        this.context = context;
        this.preferences = new AppPreferences(context);
    }

    public String getNotificationLabel() {
        // A missing key reads as false and so gives the off label.
        return context.getString(preferences.sharedPreferences.getBoolean("notification", false) ? R.string.on : R.string.off);
    }

    public int getThemeMode() {
        return preferences.sharedPreferences.getInt("theme", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    public String getThemeName() {
        int mode = getThemeMode();
        // Any mode other than NO or YES, including FOLLOW_SYSTEM and unknown values, shows the
        // system-default label.
        return context.getString(mode == AppCompatDelegate.MODE_NIGHT_NO ? R.string.light
                : mode == AppCompatDelegate.MODE_NIGHT_YES ? R.string.dark : R.string.system_default);
    }

    public List<Language> getLanguages() {
        // With no stored tag, the code "en" counts as the current language.
        String current = preferences.sharedPreferences.getString("language", "en");
        String[] codes = context.getResources().getStringArray(R.array.language_codes);
        String[] names = context.getResources().getStringArray(R.array.language_names);
        List<Language> languages = new ArrayList<>();
        // Codes and names are paired by index, so names needs at least as many entries as codes,
        // or this throws ArrayIndexOutOfBoundsException. For a stored "fr", only the row whose
        // code is "fr" is selected.
        for (int i = 0; i < codes.length; i++) {
            languages.add(new Language(codes[i], names[i], codes[i].equals(current)));
        }
        return languages;
    }

    /** Posts the rows: notifications (1), theme (2), language (3) and the ad row. */
    public void loadSettingItems() {
        String language = "";
        for (Language item : getLanguages()) {
            // If several items are selected the last one wins; if no code matches the stored tag,
            // the language value stays empty.
            if (item.selected) language = item.name;
        }
        settingItems.postValue(Arrays.asList(
                new SettingItem(1, context.getString(R.string.notifications), getNotificationLabel()),
                new SettingItem(2, context.getString(R.string.theme), getThemeName()),
                new SettingItem(3, context.getString(R.string.language), language),
                new SettingItem(4, context.getString(R.string.ad), "")));
    }
}

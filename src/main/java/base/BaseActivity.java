/*
 * Applies two stored preferences before the activity's own setup runs. attachBaseContext swaps in
 * a context whose locale is the stored language tag. onCreate sets the delegate's local night mode
 * before calling super.onCreate, so the first inflation already uses that mode.
 */
package base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import java.util.Locale;

import preferences.AppPreferences;

/**
 * Base of the app's activities: each one starts in the stored language and night mode.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public abstract BaseViewModel getAdConfig();

    public void onAdDismissed() {
    }

    public void onSetupComplete() {
    }

    @Override
    protected void attachBaseContext(Context base) {
        // With no stored tag the base context is passed on unchanged, so the system locale
        // applies.
        String language = new AppPreferences(base).sharedPreferences.getString("language", null);
        if (language != null) {
            // The current configuration is copied so that only the locale differs.
            Configuration configuration = new Configuration(base.getResources().getConfiguration());
            configuration.setLocale(Locale.forLanguageTag(language));
            base = base.createConfigurationContext(configuration);
        }
        super.attachBaseContext(base);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A missing theme value falls back to following the system.
        getDelegate().setLocalNightMode(new AppPreferences(this).sharedPreferences
                .getInt("theme", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM));
        super.onCreate(savedInstanceState);
    }
}

package app.settings.ui;

import com.braritia.dvr.view.settings.SettingsFragment;

/** Implemented by the app's component; the settings screen gets nothing injected. */
public interface SettingsFragment_GeneratedInjector {
    void injectSettingsFragment(SettingsFragment fragment);
}

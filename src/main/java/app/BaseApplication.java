package app;

import androidx.work.Configuration;

import com.braritia.dvr.Application;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Creates the app's component, which Hilt's activity and fragment managers reach through the
 * application, and starts WorkManager on demand with the default configuration.
 */
public abstract class BaseApplication extends android.app.Application
        implements GeneratedComponentManager<Object>, Configuration.Provider {

    private AppComponent component;

    @Override
    public final synchronized Object generatedComponent() {
        if (component == null) {
            component = new AppComponent((Application) this);
        }
        return component;
    }

    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}

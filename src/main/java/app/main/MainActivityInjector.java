package app.main;

import com.braritia.dvr.view.main.MainActivity;

/**
 * ActivityInjectionCallback casts the activity's component to this type.
 */
public interface MainActivityInjector {

    /**
     * Injects the dependencies of the given activity.
     */
    void injectActivity(MainActivity activity);
}

package app.main;

import com.braritia.dvr.view.main.MainFragment;

/**
 * Implemented by the fragment's component; onAttach casts generatedComponent() to this type.
 */
public interface FragmentInjector {

    /**
     * Injects the dependencies of the given main fragment.
     */
    void injectFragment(MainFragment fragment);
}

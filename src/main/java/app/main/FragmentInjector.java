package app.main;

/**
 * Implemented by the fragment's component; onAttach casts generatedComponent() to this type.
 */
public interface FragmentInjector {

    /**
     * Injects the dependencies of the main fragment.
     */
    void injectFragment();
}

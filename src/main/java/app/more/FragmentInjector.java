package app.more;

/**
 * The generated component is cast to this, and its inject runs once per fragment instance.
 */
public interface FragmentInjector {
    void inject();
}

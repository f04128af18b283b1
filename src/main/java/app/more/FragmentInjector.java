package app.more;

import com.braritia.dvr.view.more.MoreFragment;

/**
 * The generated component is cast to this, and its inject runs once per fragment instance; it sets
 * the fragment's adManager.
 */
public interface FragmentInjector {
    void inject(MoreFragment fragment);
}

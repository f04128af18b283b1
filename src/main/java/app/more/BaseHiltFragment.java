package app.more;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import base.BaseFragment;

import com.braritia.dvr.view.more.MoreFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt-style base for fragments that need injection. Both onAttach overloads share one injected
 * flag, so inject runs once per instance even when both are called.
 */
public abstract class BaseHiltFragment extends BaseFragment implements GeneratedComponentManager<Object> {

    public volatile FragmentComponentManager componentManager;

    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean contextInitialized;

    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: the volatile field lets other threads see a fully built
        // manager, and the lock keeps two threads from creating two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initializeComponentContext() {
        if (contextWrapper == null) {
            final Context context = super.getContext();
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            // The flag is taken from the base context at the moment the wrapper is built.
            // getContext relies on it to keep returning the wrapper after the base context becomes
            // null.
            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // A fragment attached again to a different activity fails here, because the wrapper built
        // on first attach still points at the first activity.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        initializeComponentContext();
        // Set before injecting, so a second attach callback does not inject again.
        if (!injected) {
            injected = true;
            FragmentInjector fragmentInjector = (FragmentInjector) this.generatedComponent();
            // This base class is only meant for MoreFragment; the cast fails otherwise.
            MoreFragment fragment = (MoreFragment) this;
            fragmentInjector.inject(fragment);
        }
    }

    // If the component manager is being used, the base Fragment's onGetLayoutInflater method
    // must be overridden to dispatch to the ComponentManager.
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned onto a wrapper so inflated views resolve through the fragment's
        // component context.
        return layoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    // Called when the fragment is attached to a context; injection only happens once.
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            FragmentInjector fragmentInjector = (FragmentInjector) this.generatedComponent();
            // This base class is only meant for MoreFragment; the cast fails otherwise.
            MoreFragment fragment = (MoreFragment) this;
            fragmentInjector.inject(fragment);
        }
    }

    /**
     * Returns null while there is no base context and the flag is not set; otherwise
     * returns the component context wrapper.
     */
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        // Callers that cast the result to FragmentContextWrapper depend on this returning the
        // wrapper and never the raw context.
        initializeComponentContext();
        return contextWrapper;
    }

    // Wraps the default view model factory.
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

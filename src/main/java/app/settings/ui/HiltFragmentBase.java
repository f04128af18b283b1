/*
 * Supplies Hilt injection for the settings fragment. A lazily built FragmentComponentManager
 * creates the fragment component, the host context is wrapped so lookups see Hilt's context, and
 * the first onAttach injects the fragment through the generated injector. The wrapper must exist
 * before inject runs, so both onAttach overloads call initializeComponentContext first. The layout
 * inflater and the default ViewModel factory are routed through Hilt as well.
 */
package app.settings.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import base.BaseFragment;

import com.braritia.dvr.view.settings.SettingsFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltFragmentBase
	extends BaseFragment
	implements GeneratedComponentManager<Object> {

	public volatile FragmentComponentManager

		componentManager;

	public final Object

		componentLock = new Object();

	public boolean

		hasParentContext;

	public ViewComponentManager.FragmentContextWrapper

		componentContext;

	public boolean

		injected = false;

	@Override
	public final Object generatedComponent() {
		// Checked once without the lock for speed and again inside it, so two threads cannot both
		// create a manager; componentManager is volatile so the second thread sees the finished
		// one.
		if (

			componentManager == null) {

			synchronized (componentLock) {
				if (

					componentManager ==

						null) {

					componentManager = new FragmentComponentManager(this);

				}
			}
		}
		return componentManager.generatedComponent();
	}

	@Override
	public final Context getContext() {
		// Without a host context there is nothing to wrap unless the context fix is disabled.
		if (
			super.

			getContext() ==

				null &&

				!hasParentContext) {

			return null;

		}
		initializeComponentContext();
		return componentContext;
	}

	public final void

		initializeComponentContext() {

		// Built only once; later calls keep the same wrapper, so getContext can still return it
		// when super.getContext() is null and hasParentContext is true.
		if (

			componentContext ==

				null) {

			componentContext =

				(ViewComponentManager.FragmentContextWrapper)

					FragmentComponentManager.createContextWrapper(


						super.getContext(),

						this);

			hasParentContext =

				FragmentGetContextFix.isFragmentGetContextFixDisabled(

					super.

						getContext());

		}

	}

	@Override
	public final void onAttach(
		Activity activity) {

		super.onAttach(activity);

		final ViewComponentManager.FragmentContextWrapper wrapper =
			componentContext;

		// The first attach passes because no wrapper exists yet; a later attach to a different
		// activity, as with a retained fragment, fails here.
		Preconditions.

			checkState(

				wrapper ==

					null ||

					FragmentComponentManager.

						findActivity(wrapper) ==

						activity,

				"onAttach called multiple times with different Context! Hilt Fragments"

					+ " should not be retained.");

		initializeComponentContext();

		inject();

	}

	@Override
	public final void onAttach(
		Context context) {

		super.onAttach(context);

		initializeComponentContext();

		inject();

	}

	private void inject() {

		// Both onAttach overloads can reach this, and the flag makes injection happen only once.
		if (!injected) {

			injected =

				true;

			final SettingsFragment_GeneratedInjector injector =
				(SettingsFragment_GeneratedInjector) generatedComponent();

			// This cast means the class can only serve as the base of SettingsFragment.
			final SettingsFragment fragment = (SettingsFragment) this;

			injector.injectSettingsFragment(fragment);

		}
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(
		Bundle savedInstanceState) {

		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

		// Views inflated through this inflater get a context tied to the fragment component.
		return

			inflater.cloneInContext(

				FragmentComponentManager.createContextWrapper(


					inflater,

					this));

	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {

		// Hilt's factory wraps the fragment's own default factory, so ViewModels can be built with
		// injected dependencies.
		return

			DefaultViewModelFactories.getFragmentFactory(this,

				super.getDefaultViewModelProviderFactory());

	}

}

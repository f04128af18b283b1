package app.main;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.braritia.dvr.view.main.MainFragment;

import base.BaseFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltBaseFragment extends BaseFragment
    implements GeneratedComponentManager<Object> {

  // Holds the fragment component manager.
  public volatile FragmentComponentManager componentManager;

  /**
   * Built once in initializeComponentContext and kept for the fragment's lifetime; getContext
   * returns this wrapper.
   */
  public ContextWrapper contextWrapper;

  /**
   * True when Hilt's fragment get-context fix is disabled. Then getContext keeps returning the wrapper
   * even after the fragment detaches.
   */
  public boolean wrapperEnabled;

  // Lock guarding the lazy creation of componentManager.
  public final Object componentLock = new Object();
  // Injection runs only once per Fragment instance.
  public boolean injected = false;

  @NonNull
  @Override
  public final Object generatedComponent() {
    // Double-checked locking, so only one FragmentComponentManager is ever created.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  /**
   * Only the first call builds the wrapper. Later calls keep the first context, which is why a
   * fragment must not move to another activity.
   */
  public final void initializeComponentContext() {
    if (contextWrapper == null) {
      final Context superContext = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(superContext, this);
      wrapperEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Returns an inflater whose context is wrapped for this fragment.
   * @param savedInstanceState The bundle containing Fragment view's state.
   * @return LayoutInflater used to instantiate Fragment's View hierarchy instances.
   */
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by the fragment get a new wrapper tied to this fragment around the base
    // inflater.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Deprecated
  @Override
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // Read before initializeComponentContext. The check then sees the wrapper from an earlier
    // attach, or null on the first attach.
    final ContextWrapper contextWrapper = this.contextWrapper;

    // The fragment must not be attached again to a different activity.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained."
    );
    initializeComponentContext();
    // Both onAttach overloads can run for one attach. Setting the flag first keeps injection to a
    // single run.
    if (!injected) {
      injected = true;
      FragmentInjector injector = (FragmentInjector) generatedComponent();
      MainFragment fragment = (MainFragment) this;
      injector.injectFragment(fragment);
    }
  }

  @Override
  public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      FragmentInjector injector = (FragmentInjector) generatedComponent();
      MainFragment fragment = (MainFragment) this;
      injector.injectFragment(fragment);
    }
  }

  // Returns the wrapped context, or null when not attached and wrapperEnabled is false.
  @Override
  public final Context getContext() {
    // Before attach, with no Hilt context, there is nothing to wrap, so null is returned.
    if (super.getContext() == null && !wrapperEnabled) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @NonNull
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this,
        super.getDefaultViewModelProviderFactory()
    );
  }
}

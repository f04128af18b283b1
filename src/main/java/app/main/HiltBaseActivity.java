/*
 * Wires Hilt injection into an activity. The constructor registers a callback that injects once
 * when the context becomes available. The activity component manager is created lazily with
 * double-checked locking on first request. The default view model factory is wrapped by Hilt's
 * activity factory.
 */
package app.main;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import base.BaseActivity;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltBaseActivity extends BaseActivity implements GeneratedComponentManagerHolder {

  /**
   * volatile so the unsynchronized null check in generatedComponent sees a fully built manager.
   */
  public volatile ActivityComponentManager componentManager;
  public final Object componentLock = new Object();
  public boolean injected = false;

  public HiltBaseActivity() {
    addOnContextAvailableListener(new ActivityInjectionCallback(this));
  }

  @NonNull
  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  // Hilt's fragment manager reaches the activity's component through this holder.
  @Override
  public final ActivityComponentManager componentManager() {
    // Called only to create the manager if needed, so the field returned next is not null.
    generatedComponent();
    return componentManager;
  }

  @NonNull
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this,
        super.getDefaultViewModelProviderFactory()
    );
  }
}

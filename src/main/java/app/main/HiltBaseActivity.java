package app.main;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import base.BaseActivity;
import components.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import factories.ViewModelFactoryHelper;

/**
 * Base for MainActivity. The constructor registers the injection callback, so injection happens
 * when the context first becomes available.
 */
public abstract class HiltBaseActivity extends BaseActivity implements GeneratedComponentManager {

  public volatile ActivityComponentManager componentManager;
  public final Object componentLock = new Object();
  public boolean injected = false;

  public HiltBaseActivity() {
    addOnContextAvailableListener(new ActivityInjectionCallback(this));
  }

  @NonNull
  @Override
  public final Object generatedComponent() {
    // Double-checked locking. The volatile field and the lock mean only one
    // ActivityComponentManager is ever created and seen.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @NonNull
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The default factory is handed to the helper, which builds the factory used for this
    // activity's view models.
    return ViewModelFactoryHelper.activityFactory(
        this,
        super.getDefaultViewModelProviderFactory()
    );
  }
}

/*
 * Injects a MainActivity's dependencies the first time its context becomes available, through the
 * host's generated component.
 */
package app.main;

import android.content.Context;

import com.braritia.dvr.view.main.MainActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ActivityInjectionCallback implements OnContextAvailableListener {
  public final HiltBaseActivity host;

  public ActivityInjectionCallback(HiltBaseActivity host) {
    this.host = host;
  }

  @Override
  public final void onContextAvailable(Context context) {
    if (host.injected) {
      return;
    }
    // Set before injecting so any later context callback returns early.
    host.injected = true;
    ((MainActivityInjector)host.generatedComponent()).injectActivity(((MainActivity) host));
  }
}

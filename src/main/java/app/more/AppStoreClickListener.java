/*
 * Opens the store listing for one app when its view is clicked. It tries the market scheme first
 * and opens the store web page through BrowserLauncher if starting that activity throws. Nothing
 * happens once the fragment has no context.
 */
package app.more;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.braritia.dvr.model.data.aide.App;
import com.braritia.dvr.view.more.MoreFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import kotlin.jvm.internal.Intrinsics;

public final class AppStoreClickListener implements View.OnClickListener {
    public final MoreFragment fragment;
    public final App app;

    public AppStoreClickListener(MoreFragment fragment, App app) {
        this.fragment = fragment;
        this.app = app;
    }

    @Override
    public final void onClick(View v) {
        MoreFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        App app = this.app;
        Intrinsics.checkNotNullParameter(app, "$app");
        String appId = app.getPackageName();
        Context context = fragment.getContext();
        // getContext returns null when the fragment is detached, and the click is then dropped
        // because startActivity needs a host.
        if (context != null) {
            try {
                fragment.startActivity(new Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("market://details?id=" + appId)
                ));
            } catch (Exception ex) {
                // Any exception from startActivity, such as no app handling the market scheme,
                // falls back to the web page for the same package id.
                BrowserLauncher.openUrl(
                        (ViewComponentManager.FragmentContextWrapper) context,
                        "http://play.google.com/store/apps/details?id=" + appId
                );
            }
        }
    }
}

/*
 * Runs the action for a clicked list item, chosen by its id. An action may switch the host
 * activity's bottom navigation tab, open a link in the browser, share a text message, or open
 * store pages with a web fallback. Each branch first checks that the fragment still has an
 * activity or context and otherwise does nothing. MoreAdapter takes this function as its
 * onItemClick, and ItemClickListener invokes it on each click.
 */
package app.more;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.braritia.dvr.view.main.MainActivity;
import com.braritia.dvr.view.more.MoreFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import bindings.ActivityMainBinding;

import model.MoreItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Maps a clicked item's id to an action. Ids 8 and any id not listed do nothing. Every path
 * returns Unit.
 */
public final class MoreActionHandler extends Lambda implements Function1 {

    public final MoreFragment fragment;

    /**
     * super(1) declares the function's arity as one argument, matching Function1.
     */
    public MoreActionHandler(MoreFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
    @Override
    public final Object invoke(Object o) {
        // The cast throws ClassCastException for anything but a MoreItem, and the null check then
        // rejects a null item.
        MoreItem it = (MoreItem) o;
        Intrinsics.checkNotNullParameter(it, "it");
        MoreFragment fragment = this.fragment;
        switch (it.id) {
            case 1:
                FragmentActivity activity = fragment.getActivity();
                // Only a MainActivity host exposes the bottom navigation binding, so under any
                // other activity, or when detached, case 1 does nothing.
                if (activity != null && activity instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) activity;
                    ActivityMainBinding binding = mainActivity.binding;
                    // An unset binding raises the uninitialized-property exception, and the throw
                    // null after it is never reached.
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.bottomNavigation.setSelectedItemId(com.braritia.dvr.R.id.dest_settings);
                }
                break;

            case 2:
                FragmentActivity activity2 = fragment.getActivity();
                if (activity2 != null && activity2 instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) activity2;
                    ActivityMainBinding binding = mainActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Same path as case 1, selecting the feedback destination instead of settings.
                    binding.bottomNavigation.setSelectedItemId(com.braritia.dvr.R.id.dest_feedback);
                }
                break;

            case 4:
                Context context = fragment.getContext();
                if (context != null) {
                    // The privacy policy address is read from a string resource rather than
                    // written inline.
                    String value = fragment.getString(com.braritia.dvr.R.string.privacy_policy_link);
                    Intrinsics.checkNotNullExpressionValue(value, "getString(R.string.privacy_policy_link)");
                    BrowserLauncher.openUrl((ViewComponentManager.FragmentContextWrapper) context, value);
                }
                break;

            case 5:
                Context context2 = fragment.getContext();
                if (context2 != null) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    intent.setType("text/plain");
                    // The share_message resource is formatted with two arguments in order: the app
                    // name string and the running package name.
                    intent.putExtra(
                            "android.intent.extra.TEXT",
                            fragment.getString(
                                    com.braritia.dvr.R.string.share_message,

                                    fragment.getString(
                                            com.braritia.dvr.R.string.app_name
                                    ),

                                    context2.getPackageName()
                            )
                    );
                    // Wrapping the send intent in a chooser titled with the share string makes the
                    // system show a target picker instead of going straight to a remembered
                    // default.
                    fragment.startActivity(
                            Intent.createChooser(
                                    intent,
                                    fragment.getResources().getText(com.braritia.dvr.R.string.share)
                            )
                    );
                }
                break;

            case 6:
                Context context6 = fragment.getContext();
                if (context6 != null) {
                    try {
                        // The market scheme opens this app's own listing. If no activity can
                        // handle it, startActivity throws and the catch opens the web page for the
                        // same package.
                        fragment.startActivity(new Intent(
                                "android.intent.action.VIEW",
                                Uri.parse("market://details?id=" + context6.getPackageName())
                        ));
                    } catch (Exception e3) {
                        BrowserLauncher.openUrl(
                                (ViewComponentManager.FragmentContextWrapper) context6,
                                "http://play.google.com/store/apps/details?id=" + context6.getPackageName()
                        );
                    }
                }
                break;

            case 7:
                Context context7 = fragment.getContext();
                if (context7 != null) {
                    try {
                        // Same market-then-web fallback as case 6, but it searches the store by
                        // publisher name rather than opening one listing.
                        fragment.startActivity(new Intent(
                                "android.intent.action.VIEW",
                                Uri.parse("market://search?q=pub:Sample Studio")
                        ));
                    } catch (Exception e4) {
                        BrowserLauncher.openUrl(
                                (ViewComponentManager.FragmentContextWrapper) context7,
                                "http://play.google.com/store/search?q=pub:Sample Studio"
                        );
                    }
                }
                break;

            case 8:
                // No action for this item.
                break;
        }
        // Unit is returned for every id because ItemClickListener ignores the result and only the
        // side effects matter.
        return Unit.INSTANCE;
    }

}

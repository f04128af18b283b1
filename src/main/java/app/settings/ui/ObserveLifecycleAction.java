/*
 * Kotlin-style no-argument action that marks the hosting MainActivity so app-open ads are blocked,
 * then launches SettingsInterstitialCoroutine for that activity.
 */
package app.settings.ui;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import com.braritia.dvr.view.main.MainActivity;
import com.braritia.dvr.view.settings.SettingsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ObserveLifecycleAction extends Lambda<Unit> implements Function0<Unit> {
	public final FragmentActivity activity;
	public final SettingsFragment fragment;

	@Override
	public final Unit invoke() {
		// Throws ClassCastException if the fragment is hosted by any activity other than
		// MainActivity.
		MainActivity mainActivityRef = (MainActivity) activity;
		// Set before the coroutine is launched, so the block is already in place while it runs.
		mainActivityRef.appOpenAdBlocked = true;

		final LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
		Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");

		// The view lifecycle scope cancels the coroutine when the fragment's view is destroyed.
		BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE,
			CoroutineStart.DEFAULT, new SettingsInterstitialCoroutine(activity, null));

		return Unit.INSTANCE;
	}

	public ObserveLifecycleAction(final FragmentActivity activity, final SettingsFragment fragment) {
		super(0);

		this.activity = activity;
		this.fragment = fragment;
	}
}

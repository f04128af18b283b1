/*
 * Wraps Activity.recreate as a Kotlin Function0, so callers expecting a lambda can have the
 * activity destroyed and rebuilt; it returns Unit.
 */
package app.settings.ui;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RecreateActivityAction extends Lambda<Unit> implements Function0<Unit> {
	public final FragmentActivity activity;

	public RecreateActivityAction(final FragmentActivity activity) {
		super(0);
		this.activity = activity;
	}

	@Override
	public final Unit invoke() {
		activity.recreate();
		return Unit.INSTANCE;
	}
}

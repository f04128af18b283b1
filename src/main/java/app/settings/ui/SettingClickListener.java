/*
 * Click handler that SettingsAdapter sets on each plain setting row. A click hands the bound
 * SettingItem to the adapter's itemClickListener; with no listener, the click is ignored.
 */
package app.settings.ui;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import model.SettingItem;

public final class SettingClickListener implements View.OnClickListener {
	public final SettingsAdapter adapter;
	public final SettingItem item;

	@Override
	public final void onClick(final View v) {
		Intrinsics.checkNotNullParameter(adapter, "this$0");
		final Function1<SettingItem, Unit> clickListener = adapter.itemClickListener;
		// The listener is read at click time, so a null field simply makes the row inert.
		if (clickListener != null) {
			final SettingItem item = SettingClickListener.this.item;
			Intrinsics.checkNotNullExpressionValue(item, "itemToBind");
			clickListener.invoke(item);
		}
	}

	public SettingClickListener(final SettingsAdapter adapter, final SettingItem item) {
		this.adapter = adapter;
		this.item = item;
	}
}

/*
 * Click handler that SettingsAdapter sets on each notification row. A click passes the row's
 * SettingItem to the adapter's itemClickListener and does nothing when that listener is null.
 */
package app.settings.ui;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import model.SettingItem;

public final class NotificationClickListener implements View.OnClickListener {
	public final SettingsAdapter adapter;
	public final SettingItem item;

	@Override
	public final void onClick(final View v) {
		Intrinsics.checkNotNullParameter(adapter, "this$0");
		final Function1<SettingItem, Unit> clickListener = adapter.itemClickListener;
		if (clickListener != null) {
			final SettingItem item = NotificationClickListener.this.item;
			Intrinsics.checkNotNullExpressionValue(item, "itemToBind");
			clickListener.invoke(item);
		}
	}

	/**
	 * The item is captured at bind time, and each bind sets a new listener, so a click always
	 * carries the row's current item.
	 */
	public NotificationClickListener(final SettingsAdapter adapter, final SettingItem item) {
		this.adapter = adapter;
		this.item = item;
	}
}

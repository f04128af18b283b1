/*
 * List adapter for the settings screen with three row kinds: plain settings, a notification row
 * with a check icon, and an ad row. getItemViewType picks a type from the item's title,
 * getLayoutRes maps that type to a layout, and createHolder picks a holder from the inflated
 * binding's class, so all three must stay in step. Setting and notification clicks go to
 * itemClickListener, while the ad row asks AppOpenAdManager to fill its container. onViewRecycled
 * undoes what bind set, so reused views show no stale text, icon, hidden divider or ad.
 */
package app.settings.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;

import ads.AppOpenAdManager;

import base.BaseListAdapter;
import base.BaseViewHolder;

import com.braritia.dvr.R;

import bindings.ItemAdBinding;
import bindings.ItemSettingBinding;
import bindings.ItemSettingNotificationBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import model.SettingItem;

import views.ViewVisibilityUtils;

public final class SettingsAdapter extends BaseListAdapter<ViewDataBinding, SettingItem, BaseViewHolder<ViewDataBinding>> {
	public final Context context;
	public final AppOpenAdManager adController;
	public final Function1<SettingItem, Unit> itemClickListener;

	@Override
	public final int getItemViewType(int position) {
		// Titles are compared with localized strings, giving 2 for notifications, 3 for the ad and
		// 1 for the rest; getLayoutRes must use the same numbers.
		String title = getItem(position).title;
		// areEqual is null-safe, so a null title, or one matching neither string, gives 1.
		return Intrinsics.areEqual(title, context.getString(R.string.notifications)) ? 2
				: Intrinsics.areEqual(title, context.getString(R.string.ad)) ? 3
				: 1;
	}

	public SettingsAdapter(
		final Context context,
		final AppOpenAdManager appOpenAdController,
		final SettingsItemClickHandler itemClickListener) {

		// Submitted lists are diffed first by id, then by equals, to decide which rows to rebind.
		super(new SettingsDiffCallback());

		this.context = context;
		this.adController = appOpenAdController;
		this.itemClickListener = itemClickListener;
	}

	@Override
	public final BaseViewHolder<ViewDataBinding> createHolder(final ViewDataBinding binding) {
		// Any binding that is neither a setting nor an ad binding is cast to the notification
		// binding, so each layout added later needs its own branch here.
		return binding instanceof ItemSettingBinding ?
			(BaseViewHolder<ViewDataBinding>) (BaseViewHolder) new SettingViewHolder((ItemSettingBinding) binding) :
			binding instanceof ItemAdBinding ?
				(BaseViewHolder<ViewDataBinding>) (BaseViewHolder) new AdViewHolder((ItemAdBinding) binding) :
				(BaseViewHolder<ViewDataBinding>) (BaseViewHolder) new NotificationViewHolder((ItemSettingNotificationBinding) binding);
	}

	@Override
	public final LayoutInflater getInflater() {
		final LayoutInflater inflater = LayoutInflater.from(context);
		Intrinsics.checkNotNullExpressionValue(inflater, "from(context)");
		return inflater;
	}

	@Override
	public final int getLayoutRes(final int itemViewType) {
		// Type 1 gives item_setting and 3 gives item_ad; any other value, including 2, gives
		// item_setting_notification.
		return itemViewType != 1 ?
			itemViewType != 3 ? R.layout.item_setting_notification : R.layout.item_ad :
			R.layout.item_setting;
	}

	@Override
	public final void onViewRecycled(final BaseViewHolder<ViewDataBinding> holder) {
		Intrinsics.checkNotNullParameter(holder, "holder");
		final View divider;
		if ((Object) holder instanceof SettingViewHolder) {
			final ItemSettingBinding itemBinding =
				((SettingViewHolder) (Object) holder).binding;

			itemBinding.title.setText(null);
			itemBinding.subtitle.setText(null);
			divider = itemBinding.divider;

		} else if ((Object) holder instanceof NotificationViewHolder) {
			final ItemSettingNotificationBinding itemBinding =
				((NotificationViewHolder) (Object) holder).binding;

			itemBinding.title.setText(null);
			itemBinding.subtitle.setText(null);
			// Reset to unchecked so a reused view doesn't show the previous row's state before
			// bind runs.
			itemBinding.checkIcon.setImageResource(R.drawable.ic_unchecked);
			divider = itemBinding.divider;

		} else {
			final ItemAdBinding itemBinding =
				((AdViewHolder) (Object) holder).binding;

			// Drops the native ad view; the early return is needed because the ad row has no
			// divider to restore.
			itemBinding.adUnifiedContainer.removeAllViews();
			return;
		}
		Intrinsics.checkNotNullExpressionValue(divider, "divider");
		// Back to the layout's visible divider; bind hides it again for the last row.
		ViewVisibilityUtils.show(divider);
	}

	public final class SettingViewHolder extends BaseViewHolder<ItemSettingBinding> {
		public final ItemSettingBinding binding;

		@Override
		public final void bind(final int position) {
			final SettingItem itemToBind = SettingsAdapter.this.getItem(position);
			binding.setItem(itemToBind);
			// Applies the data binding immediately rather than on the next frame, so the divider
			// and listener changes below act on bound content.
			binding.executePendingBindings();

			// The last row has no divider below it.
			if (position == SettingsAdapter.this.getItemCount() - 1) {
				// Reached only for position getItemCount() - 1, for example position 4 of 5 items.
				final View divider = binding.divider;
				Intrinsics.checkNotNullExpressionValue(divider, "divider");
				divider.setVisibility(View.GONE);
			}
			// A new listener each bind ties the click to this position's item.
			itemView.setOnClickListener(
				new SettingClickListener(SettingsAdapter.this, itemToBind));
		}

		public SettingViewHolder(final ItemSettingBinding binding) {
			super(binding);

			this.binding = binding;
		}
	}

	public final class NotificationViewHolder extends BaseViewHolder<ItemSettingNotificationBinding> {
		public final ItemSettingNotificationBinding binding;

		@Override
		public final void bind(final int position) {
			final SettingItem itemToBind = SettingsAdapter.this.getItem(position);
			binding.setItem(itemToBind);
			binding.executePendingBindings();

			// The value is compared with the localized "on" string; any other value, including
			// null, shows the unchecked icon.
			final int checkIcon = Intrinsics
				.areEqual(itemToBind.value, context.getString(R.string.on)) ?
				R.drawable.ic_checked : R.drawable.ic_unchecked;

			binding.checkIcon.setImageResource(checkIcon);
			itemView.setOnClickListener(
				new NotificationClickListener(SettingsAdapter.this, itemToBind));
		}

		public NotificationViewHolder(final ItemSettingNotificationBinding binding) {
			super(binding);
			this.binding = binding;
		}
	}

	public final class AdViewHolder extends BaseViewHolder<ItemAdBinding> {
		public final ItemAdBinding binding;

		@Override
		public final void bind(final int position) {
			final AppOpenAdManager controller = adController;
			// With no ad controller, the container stays empty.
			if (controller != null) {
				final FrameLayout adUnifiedContainer = binding.adUnifiedContainer;
				Intrinsics.checkNotNullExpressionValue(adUnifiedContainer, "binding.adUnifiedContainer");
				// Both callbacks do nothing, so neither a loaded ad nor a failed one changes the
				// row here.
				controller.showNativeAd(2, adUnifiedContainer,
					AdLoadedCallback.INSTANCE, AdFailedCallback.INSTANCE);
			}
		}

		public AdViewHolder(final ItemAdBinding binding) {
			super(binding);
			this.binding = binding;
		}
	}

	/**
	 * A shared stateless instance, so every ad bind reuses the same object.
	 */
	public static final class AdLoadedCallback extends Lambda<Unit>
		implements Function0<Unit> {
		public static final AdLoadedCallback INSTANCE = new AdLoadedCallback();

		public AdLoadedCallback() {
			super(0);
		}

		@Override
		public final Unit invoke() {
			return kotlin.Unit.INSTANCE;
		}
	}

	public static final class AdFailedCallback extends Lambda<Unit>
		implements Function0<Unit> {
		public static final AdFailedCallback INSTANCE = new AdFailedCallback();

		public AdFailedCallback() {
			super(0);
		}

		@Override
		public final Unit invoke() {
			return kotlin.Unit.INSTANCE;
		}
	}

	/**
	 * areItemsTheSame treats rows with the same id as the same row; areContentsTheSame compares the
	 * whole items with equals.
	 */
	public static final class SettingsDiffCallback extends DiffUtil.ItemCallback {

		@Override
		public final boolean areContentsTheSame(
			final Object oldItem,
			final Object newItem) {

			return Intrinsics.areEqual((SettingItem) oldItem, (SettingItem) newItem);
		}

		@Override
		public final boolean areItemsTheSame(
			final Object oldItem,
			final Object newItem) {

			return ((SettingItem) oldItem).id == ((SettingItem) newItem).id;
		}
	}
}

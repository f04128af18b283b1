/*
 * Feeds the list into a RecyclerView with three row kinds: a regular item row, a native ad slot,
 * and a final version row. getItemViewType picks the kind from the position alone, getLayoutRes
 * maps that kind to a layout, and createHolder picks the holder from the inflated binding's class,
 * so these three must stay in step. Item and version rows forward clicks to onItemClick through
 * ItemClickListener. The ad row asks adLoader to fill its container, and onViewRecycled clears
 * each kind before reuse.
 */
package app.more;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;

import ads.AppOpenAdManager;

import base.BaseListAdapter;
import base.BaseViewHolder;

import com.braritia.dvr.R;

import bindings.ItemAdBinding;
import bindings.ItemMoreBinding;
import bindings.ItemMoreVersionBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import model.MoreItem;

import views.ViewVisibilityUtils;

public final class MoreAdapter extends BaseListAdapter<
        /* T = */ ViewDataBinding,
        /* I = */ MoreItem,
        /* VH = */ BaseViewHolder<ViewDataBinding>> {

    /**
     * May be null, and the ad row then stays empty.
     */
    public final AppOpenAdManager adLoader;
    public final Function1<MoreItem, Unit> onItemClick;
    public final Context context;
    public MoreAdapter(Context context, AppOpenAdManager adLoader, MoreActionHandler onItemClick) {
        super(new ItemDiffCallback());
        this.context = context;
        this.adLoader = adLoader;
        this.onItemClick = onItemClick;
    }

    @Override
    public final BaseViewHolder<ViewDataBinding> createHolder(ViewDataBinding binding) {
        // Dispatch is by binding class, and any binding other than an item or ad binding is cast
        // to the version binding, so a new layout kind needs its own branch here.
        return (binding instanceof ItemMoreBinding) ?
                (BaseViewHolder<ViewDataBinding>) (BaseViewHolder) new AppViewHolder((ItemMoreBinding) binding) : (binding instanceof ItemAdBinding) ?
                (BaseViewHolder<ViewDataBinding>) (BaseViewHolder) new AdViewHolder((ItemAdBinding) binding) :
                (BaseViewHolder<ViewDataBinding>) (BaseViewHolder) new ItemViewHolder((ItemMoreVersionBinding) binding) ;
    }

    @Override
    public final LayoutInflater getInflater() {
        LayoutInflater from = LayoutInflater.from(context);
        Intrinsics.checkNotNullExpressionValue(from, "from(context)");
        return from;
    }
    @Override
    public final int getLayoutRes(int viewType) {
        // The version layout is the default, and only types 1 and 2 override it, so type 3 and any
        // other value inflate item_more_version.
        int layoutId = R.layout.item_more_version;
        switch (viewType) {
            case 1:
                layoutId = R.layout.item_more;
                break;

            case 2:
                layoutId = R.layout.item_ad;
                break;
        }
        return layoutId;
    }
    @Override
    public final int getItemViewType(int position) {
        // Position 2 is always the ad slot, the last position is the version row, and all others
        // are item rows. With 5 items, positions 0, 1 and 3 get type 1, position 2 gets type 2 and
        // position 4 gets type 3. With exactly 3 items, position 2 is also last, but the ad check
        // wins and no version row appears.
        int viewType = 1;
        if (position == 2) {
            viewType = 2;
        } else if (position == getItemCount() - 1) {
            viewType = 3;
        }
        return viewType;
    }

    public static final class ItemDiffCallback extends DiffUtil.ItemCallback {
        @Override
        public final boolean areContentsTheSame(final Object o, final Object o1) {
            return Intrinsics.areEqual(
                    (MoreItem) o,
                    (MoreItem) o1
            );
        }

        @Override
        public final boolean areItemsTheSame(final Object o, final Object o1) {
            final MoreItem oldItem = (MoreItem) o;
            final MoreItem newItem = (MoreItem) o1;
            // Identity is the id alone, so an item whose fields change but keep the same id counts
            // as updated in place. areContentsTheSame then compares whole items with equals to
            // decide whether to rebind.
            return oldItem.id == newItem.id;
        }
    }
    @Override
    public final void onViewRecycled(BaseViewHolder<ViewDataBinding> holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Each branch undoes what the matching holder's bind set, so a reused view shows nothing
        // stale before its next bind.
        if ((Object) holder instanceof AppViewHolder) {
            final ItemMoreBinding binding = ((AppViewHolder) (Object) holder).binding;
            binding.ivIcon.setImageDrawable(null);
            binding.tvTitle.setText(null);
            {
                AppCompatImageView view = binding.ivArrowRight;
                Intrinsics.checkNotNullExpressionValue(view, "ivArrowRight");
                ViewVisibilityUtils.show(view);
            }
            {
                View view = binding.divider;
                Intrinsics.checkNotNullExpressionValue(view, "divider");
                ViewVisibilityUtils.show(view);
            }
        } else if ((Object) holder instanceof AdViewHolder) {
            final ItemAdBinding binding = ((AdViewHolder) (Object) holder).binding;
            // Removing the ad's views leaves an empty container for the next bind of this holder.
            binding.adUnifiedContainer.removeAllViews();
        } else {
            final ItemMoreVersionBinding binding = ((ItemViewHolder) (Object) holder).binding;
            binding.ivIcon.setImageDrawable(null);
            binding.tvTitle.setText(null);
            binding.tvVersion.setText(null);
        }
    }
    public final class AdViewHolder extends BaseViewHolder<ItemAdBinding> {
        @Override
        public final void bind(int position) {
            if (adLoader != null) {
                FrameLayout layout = binding.adUnifiedContainer;
                Intrinsics.checkNotNullExpressionValue(layout, "binding.adUnifiedContainer");
                // Load success and failure both use no-op actions, so nothing else reacts to the
                // ad's outcome.
                adLoader.showNativeAd(
                        1,
                        layout,
                        NoOpAdLoadedAction.INSTANCE,
                        NoOpAdFailedAction.INSTANCE
                );
            }
        }
        public final ItemAdBinding binding;
        public AdViewHolder(ItemAdBinding binding) {
            super(binding);
            this.binding = binding;
        }
    }
    public final class AppViewHolder extends BaseViewHolder<ItemMoreBinding> {
        public static final int UNSET_VALUE = 0;
        @Override
        public final void bind(int position) {
            // The item is read by position at bind time, and the click listener keeps that same
            // item, so a click reports what this bind showed.
            final MoreItem itemToBind = getItem(position);
            final ItemMoreBinding binding = this.binding;
            binding.setItem(itemToBind);
            binding.executePendingBindings();
            binding.getRoot().setOnClickListener(new ItemClickListener(MoreAdapter.this, itemToBind));
        }
        public final ItemMoreBinding binding;
        public AppViewHolder(ItemMoreBinding binding) {
            super(binding);
            this.binding = binding;
        }
    }
    public final class ItemViewHolder extends BaseViewHolder<ItemMoreVersionBinding> {
        @Override
        public final void bind(int position) {
            // The version row binds the same way as item rows, so it is also clickable and
            // forwards its item to onItemClick.
            final MoreItem itemToBind = getItem(position);
            final ItemMoreVersionBinding binding = this.binding;
            binding.setItem(itemToBind);
            binding.executePendingBindings();
            binding.getRoot().setOnClickListener(new ItemClickListener(MoreAdapter.this, itemToBind));
        }
        public final ItemMoreVersionBinding binding;
        public ItemViewHolder(ItemMoreVersionBinding binding) {
            super(binding);
            this.binding = binding;
        }
    }
}

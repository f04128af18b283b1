/*
 * List adapter for the language picker: DiffUtil matches languages by code and redraws a row when
 * its selected flag changes, every row uses the item_language layout, and each bound row hands a
 * click on it to the LanguageItemClickHandler with that row's Language.
 */
package languagesui;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.DiffUtil;

import com.braritia.dvr.R;

import base.BaseListAdapter;
import base.BaseViewHolder;
import bindings.ItemLanguageBinding;
import model.Language;

/** The offered languages, the current one checked; a click goes to the handler. */
public final class LanguagesAdapter extends BaseListAdapter<ItemLanguageBinding, Language, LanguagesAdapter.LanguageViewHolder> {
    public final Context context;
    public final LanguageItemClickHandler clickHandler;

    public LanguagesAdapter(Context context, LanguageItemClickHandler clickHandler) {
        super(new DiffUtil.ItemCallback<Language>() {
            @Override
            public boolean areItemsTheSame(Language oldItem, Language newItem) {
                // Rows are the same language when their codes match, so the same language keeps
                // its row when the list is replaced.
                return oldItem.code.equals(newItem.code);
            }

            @Override
            public boolean areContentsTheSame(Language oldItem, Language newItem) {
                // Only the selected flag is compared, so a change of name alone does not redraw a
                // row.
                return oldItem.selected == newItem.selected;
            }
        });
        this.context = context;
        this.clickHandler = clickHandler;
    }

    @Override
    public LanguageViewHolder createHolder(ItemLanguageBinding binding) {
        return new LanguageViewHolder(binding);
    }

    @Override
    public LayoutInflater getInflater() {
        return LayoutInflater.from(context);
    }

    @Override
    public int getLayoutRes(int viewType) {
        // viewType is ignored; every row uses the same layout.
        return R.layout.item_language;
    }

    public final class LanguageViewHolder extends BaseViewHolder<ItemLanguageBinding> {
        public final ItemLanguageBinding binding;

        public LanguageViewHolder(ItemLanguageBinding binding) {
            super(binding);
            this.binding = binding;
        }

        @Override
        public void bind(int position) {
            Language item = getItem(position);
            binding.setItem(item);
            // Binds now so the row shows the right item before it is drawn.
            binding.executePendingBindings();
            // The listener is set again on every bind, so a recycled row passes its current
            // Language, not one it showed before.
            itemView.setOnClickListener(v -> clickHandler.invoke(item));
        }
    }
}

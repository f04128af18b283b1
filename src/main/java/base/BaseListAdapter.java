package base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

/**
 * A list whose rows are data-binding layouts: each view type names its layout, and the subclass
 * wraps the inflated binding in its holder.
 */
public abstract class BaseListAdapter<T extends ViewDataBinding, I, VH extends BaseViewHolder<T>> extends ListAdapter<I, VH> {

    public BaseListAdapter(DiffUtil.ItemCallback<I> diffCallback) {
        super(diffCallback);
    }

    public abstract VH createHolder(T binding);

    public abstract LayoutInflater getInflater();

    public abstract int getLayoutRes(int viewType);

    @Override
    public I getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        T binding = DataBindingUtil.inflate(getInflater(), getLayoutRes(viewType), parent, false);
        return createHolder(binding);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.bind(position);
    }
}

/*
 * Row holder that uses the binding's root as its item view; subclasses fill the row for an adapter
 * position in bind.
 */
package base;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {
    public BaseViewHolder(T binding) {
        super(binding.getRoot());
    }

    public abstract void bind(int position);
}

package app.more;

import android.view.View;

import db.j_2;

import model.MoreItem;

import nb.l_2;

import ob.i_2;

/**
 * Holds the item captured at bind time, not the item currently at that adapter position.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final MoreAdapter adapter;
    public final MoreItem item;

    public ItemClickListener(MoreAdapter adapter, MoreItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        MoreAdapter adapter = this.adapter;
        i_2.f(adapter, "this$0");
        l_2<MoreItem, j_2> onItemClick = adapter.onItemClick;
        // With no handler, a click does nothing.
        if (onItemClick != null) {
            MoreItem itemToBind = this.item;
            i_2.e(itemToBind, "itemToBind");
            onItemClick.d(itemToBind);
        }
    }
}

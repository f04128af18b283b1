/*
 * Forwards a row click to the adapter's onItemClick callback with the item captured when the row
 * was bound, so the handler receives exactly what that row showed.
 */
package app.more;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import model.MoreItem;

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
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Function1<MoreItem, Unit> onItemClick = adapter.onItemClick;
        // A null callback turns every row click into a no-op.
        if (onItemClick != null) {
            MoreItem itemToBind = this.item;
            Intrinsics.checkNotNullExpressionValue(itemToBind, "itemToBind");
            onItemClick.invoke(itemToBind);
        }
    }
}

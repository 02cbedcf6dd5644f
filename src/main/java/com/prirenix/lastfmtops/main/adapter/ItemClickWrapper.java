/*
 * Click listener tied to one item: a click passes that item to the wrapped listener first, then
 * records the list click through Analytics.
 */
package com.prirenix.lastfmtops.main.adapter;

import android.view.View;

import com.prirenix.lastfmtops.log.Analytics;

final class ItemClickWrapper implements View.OnClickListener {
    final ClickableAdapter.OnItemClickListener listener;
    final Object item;

    ItemClickWrapper(ClickableAdapter.OnItemClickListener listener, Object item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        listener.onItemClick(item);
        Analytics.INSTANCE.trackListElementClick();
    }
}

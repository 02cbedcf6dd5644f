/*
 * Base class for row holders. Subclasses draw an item in bind, and bindItemWithListener then swaps
 * the view's click listener for one tied to the new item, so a recycled row reports what it now
 * shows.
 */
package com.prirenix.lastfmtops.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class ItemViewHolder<T> extends RecyclerView.ViewHolder {

    private final View view;

    public ItemViewHolder(View view) {
        super(view);
        this.view = view;
    }

    protected final View getView() {
        return view;
    }

    public abstract void bind(int position, T item);

    public final void bindItemWithListener(int position, T item, ClickableAdapter.OnItemClickListener<? super T> onItemClickListener) {
        bind(position, item);
        view.setOnClickListener(new ItemClickWrapper(onItemClickListener, item));
    }
}

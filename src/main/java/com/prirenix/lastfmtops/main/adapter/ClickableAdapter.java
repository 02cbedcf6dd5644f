/*
 * Holds the list of items for a RecyclerView and binds each one, through its holder, with a
 * 1-based row number and the shared click listener. replaceItems swaps in the whole new list and
 * redraws every row.
 */
package com.prirenix.lastfmtops.main.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class ClickableAdapter<T, U extends ItemViewHolder<T>> extends RecyclerView.Adapter<U> {

    private final OnItemClickListener<T> onItemClickListener;

    private final ArrayList<T> items = new ArrayList<>();

    public ClickableAdapter(OnItemClickListener<? super T> onItemClickListener) {
        // The unchecked cast stores a listener for a supertype of T as one for T, which holds
        // because it only ever receives items taken from the T list.
        this.onItemClickListener = (OnItemClickListener<T>)onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T item);
    }

    @Override
    public void onBindViewHolder(U holder, int position) {
        holder.bindItemWithListener(position+1/*Element number*/, items.get(position), onItemClickListener);
    }

    public final void replaceItems(List<? extends T> newData) {
        items.clear();
        items.addAll(newData);
        notifyDataSetChanged();
    }
}

/*
 * Builds album rows from the layout shared with top tracks, inflated unattached so the list can
 * attach it, and wraps each in an AlbumViewHolder. The click listener goes unchanged to the base
 * adapter.
 */
package com.prirenix.lastfmtops.main.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirenix.lastfmtops.R;
import com.prirenix.lastfmtops.data.Album;
import com.prirenix.lastfmtops.main.adapter.ClickableAdapter;

/**
 * This Adapter displays the Top Albums
 */
public final class TopAlbumsAdapter extends ClickableAdapter<Album, AlbumViewHolder> {

    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top_album_and_track, parent, false);
        return new AlbumViewHolder(viewItem);
    }

    public TopAlbumsAdapter(OnItemClickListener onItemClickListener) {
        super(onItemClickListener);
    }
}

/*
 * Builds artist rows from the artist layout, inflated unattached so the list can attach it, and
 * wraps each in an ArtistViewHolder. The click listener goes unchanged to the base adapter.
 */
package com.prirenix.lastfmtops.main.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirenix.lastfmtops.R;
import com.prirenix.lastfmtops.data.Artist;
import com.prirenix.lastfmtops.main.adapter.ClickableAdapter;

/**
 * This Adapter displays the Top Artists
 */
public final class TopArtistsAdapter extends ClickableAdapter<Artist, ArtistViewHolder> {
    
    @Override
    public ArtistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top_artists, parent, false);
        return new ArtistViewHolder(viewItem);
    }

    public TopArtistsAdapter(OnItemClickListener onItemClickListener) {
        super(onItemClickListener);
    }
}

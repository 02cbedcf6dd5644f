/*
 * Builds track rows from the same layout the album adapter uses, inflated unattached so the list
 * can attach it, and wraps each in a TrackViewHolder. The click listener goes unchanged to the
 * base adapter.
 */
package com.prirenix.lastfmtops.main.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirenix.lastfmtops.R;
import com.prirenix.lastfmtops.data.Track;
import com.prirenix.lastfmtops.main.adapter.ClickableAdapter;

/**
 * This Adapter displays the Top Tracks
 */
public final class TopTracksAdapter extends ClickableAdapter<Track, TrackViewHolder> {

    @Override
    public TrackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top_album_and_track, parent, false);
        return new TrackViewHolder(viewItem);
    }

    public TopTracksAdapter(OnItemClickListener onItemClickListener) {
        super(onItemClickListener);
    }
}

/*
 * Builds recent-track rows for a list. Each new holder wraps a view inflated from the recent-track
 * layout, not attached to the parent so the list can attach it. Item clicks go to the listener
 * passed to the base adapter.
 */
package com.prirenix.lastfmtops.main.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirenix.lastfmtops.R;
import com.prirenix.lastfmtops.data.RecentTrack;
import com.prirenix.lastfmtops.main.adapter.ClickableAdapter;

/**
 * This Adapter displays the recent tracks
 */
public final class RecentTracksAdapter extends ClickableAdapter<RecentTrack, RecentTrackViewHolder> {

    @Override
    public RecentTrackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recent_track, parent, false);
        return new RecentTrackViewHolder(viewItem);
    }

    public RecentTracksAdapter(OnItemClickListener onItemClickListener) {
        super(onItemClickListener);
    }
}

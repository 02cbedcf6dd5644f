/*
 * Fills one track row with the position passed in, the track title, its artist's name and its play
 * count. Each bind looks up every TextView by id before writing text to it.
 */
package com.prirenix.lastfmtops.main.fragments;

import android.view.View;
import android.widget.TextView;

import com.prirenix.lastfmtops.ViewIds;
import com.prirenix.lastfmtops.data.Track;
import com.prirenix.lastfmtops.main.adapter.ItemViewHolder;

public final class TrackViewHolder extends ItemViewHolder<Track> {

    public TrackViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(int position, Track data) {
        TextView tvPosition = getView().findViewById(ViewIds.Id.tvPosition);
        tvPosition.setText(String.valueOf(position));

        TextView tvTitle = getView().findViewById(ViewIds.Id.tvTitle);
        tvTitle.setText(data.getName());

        TextView tvArtist = getView().findViewById(ViewIds.Id.tvArtist);
        // Every track needs an artist here, since a null artist throws.
        tvArtist.setText(data.getArtist().getName());

        TextView tvPlaysCount = getView().findViewById(ViewIds.Id.tvPlaysCount);
        tvPlaysCount.setText(String.valueOf(data.getPlayCount()));
    }
}

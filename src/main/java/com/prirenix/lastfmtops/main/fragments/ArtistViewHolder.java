/*
 * Fills one artist row with the position passed in, the artist name and the play count. Each bind
 * looks up every TextView by id, and this row has no separate artist field as the album and track
 * rows do.
 */
package com.prirenix.lastfmtops.main.fragments;

import android.view.View;
import android.widget.TextView;

import com.prirenix.lastfmtops.ViewIds;
import com.prirenix.lastfmtops.data.Artist;
import com.prirenix.lastfmtops.main.adapter.ItemViewHolder;

public final class ArtistViewHolder extends ItemViewHolder<Artist> {

    public ArtistViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(int position, Artist data) {
        TextView tvPosition = getView().findViewById(ViewIds.Id.tvPosition);
        tvPosition.setText(String.valueOf(position));

        TextView tvName = getView().findViewById(ViewIds.Id.tvName);
        tvName.setText(data.getName());

        TextView tvPlaysCount = getView().findViewById(ViewIds.Id.tvPlaysCount);
        tvPlaysCount.setText(String.valueOf(data.getPlayCount()));
    }
}

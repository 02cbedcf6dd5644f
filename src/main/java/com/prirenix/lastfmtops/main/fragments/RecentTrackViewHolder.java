/*
 * Fills one recent-track row with title, artist, a time label and cover art. A track flagged as
 * now playing gets a fixed label, a highlight background and a visible playing animation. A dated
 * track instead gets relative wording from one PrettyTime shared by all rows, a white background
 * and a hidden animation. The cover comes from the second-to-last entry of the track's image list.
 */
package com.prirenix.lastfmtops.main.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirenix.lastfmtops.R;
import com.prirenix.lastfmtops.ViewIds;
import com.prirenix.lastfmtops.data.RecentTrack;
import com.prirenix.lastfmtops.main.adapter.ItemViewHolder;
import com.airbnb.lottie.LottieAnimationView;
import com.squareup.picasso.Picasso;

import java.util.Date;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.StringsKt;

import org.ocpsoft.prettytime.PrettyTime;

/**
 * This RecyclerView.ViewHolder displays the recent tracks
 */
public final class RecentTrackViewHolder extends ItemViewHolder<RecentTrack> {

    /**
     * Built from PrettyTimeFactory on first use and then reused by every holder, so all rows share
     * one formatter.
     */
    private static final Lazy<PrettyTime> prettyTimeLazy;

    public static final Companion companion = new Companion();

    /**
     * Reaches the shared formatter. Its private constructor keeps the static companion the only
     * instance.
     */
    public static final class Companion {

        private Companion() {

        }

        private PrettyTime prettyTime() {
            return prettyTimeLazy.getValue();
        }
    }

    static {
        prettyTimeLazy = LazyKt.lazy(PrettyTimeFactory.INSTANCE);
    }

    @Override
    public void bind(int adapterPosition, RecentTrack data) {
        TextView tvTitle = getView().findViewById(ViewIds.Id.tvTitle);
        tvTitle.setText(data.getName());

        TextView tvArtist = getView().findViewById(ViewIds.Id.tvArtist);
        tvArtist.setText(data.getArtist().getName());

        // Now playing wins over a date when both are present. A null attr falls through to the
        // date check.
        if (data.getAttr() != null && data.getAttr().getNowPlaying()) {
            TextView tvDate = getView().findViewById(ViewIds.Id.tvDate);
            tvDate.setText(getView().getContext().getString(R.string.date_now_playing));
            getView().setBackgroundResource(R.color.background_now_playing);

            LottieAnimationView animationPlaying = getView().findViewById(ViewIds.Id.animationPlaying);
            animationPlaying.setVisibility(View.VISIBLE);

        } else if (data.getDate() != null) {
            TextView tvDate = getView().findViewById(ViewIds.Id.tvDate);
            // The timestamp is in seconds, Date expects milliseconds
            tvDate.setText(companion.prettyTime().format(new Date(data.getDate().getTimestamp() * 1000)));
            getView().setBackgroundResource(android.R.color.white);

            LottieAnimationView animationPlaying = getView().findViewById(ViewIds.Id.animationPlaying);
            animationPlaying.setVisibility(View.GONE);
        }

        // Load the image
        String imageUrl = data.getImages().get(data.getImages().size() - 2).getUrl();
        // The image list must hold at least two entries: with four images the index is 2, the
        // second-to-last. A blank URL sets the album icon directly and skips Picasso.
        if (StringsKt.isBlank(imageUrl)) {
            ((ImageView) getView().findViewById(ViewIds.Id.songImage)).setImageResource(R.drawable.ic_album);
        } else {
            // Picasso shows the album icon while the download runs, then puts the result in the
            // same ImageView.
            Picasso.get()
                    .load(imageUrl)
                    .placeholder(R.drawable.ic_album)
                    .into((ImageView) getView().findViewById(ViewIds.Id.songImage));
        }
    }


    public RecentTrackViewHolder(View view) {
        super(view);
    }


}

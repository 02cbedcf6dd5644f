/*
 * Shows a preview dialog with a title, subtitle, cover image and two tappable rows: one opens the
 * item's web page, the other searches Spotify. Callers create it through the companion, which
 * packs five strings into the fragment arguments. onViewCreated reads them back and throws
 * IllegalStateException when there are no arguments. Views are cached by id until onDestroyView
 * empties the map.
 */
package com.prirenix.lastfmtops.main.preview;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirenix.lastfmtops.R;
import com.prirenix.lastfmtops.ViewIds;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

import kotlin.text.StringsKt;

public final class SongPreviewDialog extends DialogFragment implements PreviewDialogShower {

    public static final Companion companion = new Companion();
    /**
     * Maps a view id to its found View. It is created on the first lookup and emptied when the
     * view is destroyed.
     */
    private HashMap viewsById;

    public void clearViews() {
        if (viewsById != null) {
            viewsById.clear();
        }
    }

    /**
     * Returns the cached view or finds it in the current root and stores it. Without a root it
     * returns null and stores nothing. A null result is stored too, but it reads as a miss and is
     * looked up again.
     */
    public View findViewCached(int id) {
        if(viewsById == null) {
            viewsById = new HashMap();
        }

        View cache = (View) viewsById.get(id);
        if(cache == null) {
            View view = getView();
            if(view == null) {
                return null;
            }

            cache = view.findViewById(id);
            viewsById.put(id, cache);
        }

        return cache;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_songpreview, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        Bundle arguments = getArguments();
        if(arguments == null)
            throw new IllegalStateException("Use the static method to create the Fragment");
        
        String title = arguments.getString("title");
        String subtitle = arguments.getString("subtitle");
        String actualUrl = arguments.getString("url");
        String imageUrl = arguments.getString("image_url");
        String spotifyQuery = arguments.getString("spotify_query");
        
        TextView tvTitle = (TextView) findViewCached(ViewIds.Id.tvTitle);
        tvTitle.setText(title);

        TextView tvSubtitle = (TextView) findViewCached(ViewIds.Id.tvSubtitle);
        tvSubtitle.setText(subtitle);

        // A blank image URL leaves the layout's own image in place.
        if (!StringsKt.isBlank(imageUrl)) {
            Picasso.get()
                    .load(imageUrl)
                    .placeholder(R.drawable.ic_album)
                    .into((ImageView) findViewCached(ViewIds.Id.imageAlbum));
        }

        // May be null. Both click listeners check for that before launching anything.
        Context context = getContext();

        LinearLayout layoutOpenInLastfm = (LinearLayout) findViewCached(ViewIds.Id.layoutOpenInLastfm);
        layoutOpenInLastfm.setOnClickListener(new OpenInLastfmClickListener(context, actualUrl));

        LinearLayout layoutSearchInSpotify = (LinearLayout) findViewCached(ViewIds.Id.layoutSearchInSpotify);
        layoutSearchInSpotify.setOnClickListener(new SpotifySearchClickListener(context, spotifyQuery));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base teardown so that a recreated view gets fresh lookups instead of
        // views from the old layout.
        clearViews();
    }

    public static final class Companion {
        private Companion() {
        }

        public final SongPreviewDialog newInstance(String title, String url, String imageUrl, String spotifyQuery) {
            // Passes an empty string rather than null, so the subtitle view shows blank text.
            return newInstanceWithSubtitle(title, "", url, imageUrl, spotifyQuery);
        }

        /**
         * These keys must match the ones read in onViewCreated. All five are always written.
         */
        public final SongPreviewDialog newInstanceWithSubtitle(String title, String subtitle, String url, String imageUrl, String spotifyQuery) {
            SongPreviewDialog dialog = new SongPreviewDialog();

            Bundle args = new Bundle();
            args.putString("title", title);
            args.putString("subtitle", subtitle);
            args.putString("url", url);
            args.putString("image_url", imageUrl);
            args.putString("spotify_query", spotifyQuery);
            dialog.setArguments(args);

            return dialog;
        }
    }


}

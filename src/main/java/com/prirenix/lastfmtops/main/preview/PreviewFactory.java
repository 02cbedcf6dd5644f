/*
 * Turns each list item type into a preview dialog by pulling its name, page URL, last image URL
 * and a summary line, then passing them to SongPreviewDialog. Tracks, recent tracks and albums
 * show the artist name as subtitle. Artists use the creator without a subtitle, which fills it
 * with an empty string. The formatted summary fills the dialog's Spotify query slot.
 */
package com.prirenix.lastfmtops.main.preview;

import kotlin.collections.CollectionsKt;

import com.prirenix.lastfmtops.data.Album;
import com.prirenix.lastfmtops.data.Artist;
import com.prirenix.lastfmtops.data.RecentTrack;
import com.prirenix.lastfmtops.data.Track;
import com.prirenix.lastfmtops.format.SummaryFormatter;

public final class PreviewFactory {

    public static final Companion factory = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * The item's image list must not be empty, because Kotlin's last throws
         * NoSuchElementException on an empty list. The artist must also be non-null.
         */
        public final PreviewDialogShower createFromTrack(Track track) {
            return SongPreviewDialog.companion.newInstanceWithSubtitle(
                    track.getName(),
                    track.getArtist().getName(),
                    track.getUrl(),
                    CollectionsKt.last(track.getImages()).getUrl(),
                    SummaryFormatter.INSTANCE.formatTrack(track));
        }

        public final PreviewDialogShower createFromRecentTrack(RecentTrack recentTrack) {
            return SongPreviewDialog.companion.newInstanceWithSubtitle(
                    recentTrack.getName(),
                    recentTrack.getArtist().getName(),
                    recentTrack.getUrl(),
                    CollectionsKt.last(recentTrack.getImages()).getUrl(),
                    SummaryFormatter.INSTANCE.formatRecentTrack(recentTrack));
        }

        public final PreviewDialogShower createFromAlbum(Album album) {
            return SongPreviewDialog.companion.newInstanceWithSubtitle(
                    album.getName(),
                    album.getArtist().getName(),
                    album.getUrl(),
                    CollectionsKt.last(album.getImages()).getUrl(),
                    SummaryFormatter.INSTANCE.formatAlbum(album));
        }

        /**
         * With no artist line here, the dialog's subtitle stays blank.
         */
        public final PreviewDialogShower createFromArtist(Artist artist) {
            return SongPreviewDialog.companion.newInstance(
                    artist.getName(),
                    artist.getUrl(),
                    CollectionsKt.last(artist.getImages()).getUrl(),
                    SummaryFormatter.INSTANCE.formatArtist(artist));
        }
    }
}

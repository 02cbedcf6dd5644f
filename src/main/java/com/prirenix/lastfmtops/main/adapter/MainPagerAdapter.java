/*
 * Supplies the main ViewPager's tabs, one per ListType value. Both the title and the fragment for
 * a tab are picked by matching the page position against each type's getValue. Titles come from
 * string resources, and each page gets a new fragment subclass of PeriodListFragment. The pager is
 * expected to ask only for positions below getCount.
 */
package com.prirenix.lastfmtops.main.adapter;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.prirenix.lastfmtops.R;
import com.prirenix.lastfmtops.main.fragments.ListType;
import com.prirenix.lastfmtops.main.fragments.RecentTracksFragment;
import com.prirenix.lastfmtops.main.fragments.TopAlbumsFragment;
import com.prirenix.lastfmtops.main.fragments.TopArtistsFragment;
import com.prirenix.lastfmtops.main.fragments.TopTracksFragment;

/**
 * Adapter to manage the fragments to load on the top tabs ViewPager.
 */

public final class MainPagerAdapter extends FragmentPagerAdapter {
    private final Resources resources;

    public MainPagerAdapter(FragmentManager fm, Resources resources) {
        super(fm);
        this.resources = resources;
    }

    @Override
    public int getCount() {
        // The page count follows the enum, so a new ListType also needs a branch in getPageTitle
        // and in getItem, or its page throws.
        return ListType.values().length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        final String title;
        // Positions are compared with getValue rather than ordinal, so the tab order is whatever
        // values the enum assigns.
        if (position == ListType.RECENT_TRACKS.getValue()) {
            title = resources.getString(R.string.tab_title_recent_tracks);
        } else if (position == ListType.TOP_ARTISTS.getValue()) {
            title = resources.getString(R.string.tab_title_top_artists);
        } else if (position == ListType.TOP_TRACKS.getValue()) {
            title = resources.getString(R.string.tab_title_top_tracks);
        } else if (position == ListType.TOP_ALBUMS.getValue()) {
            title = resources.getString(R.string.tab_title_top_albums);
        } else {
            // Reached only if a position in range matches no getValue, for example when two types
            // share a value or a value is at least the count.
            throw new IllegalStateException("Invalid page position");
        }
        return title;
    }


    @Override
    public Fragment getItem(int position) {
        // Returns a new fragment on each call, and any state it needs is set up by the fragment
        // class itself.
        final PeriodListFragment fragment;
        if (position == ListType.RECENT_TRACKS.getValue()) {
            fragment = new RecentTracksFragment();
        } else if (position == ListType.TOP_ARTISTS.getValue()) {
            fragment = new TopArtistsFragment();
        } else if (position == ListType.TOP_TRACKS.getValue()) {
            fragment = new TopTracksFragment();
        } else if (position == ListType.TOP_ALBUMS.getValue()) {
            fragment = new TopAlbumsFragment();
        } else {
            throw new IllegalStateException("Invalid page position");
        }
        return fragment;
    }
}

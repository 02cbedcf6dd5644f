package com.prirenix.lastfmtops.main.fragments

import android.content.Context
import com.prirenix.lastfmtops.data.Period
import com.prirenix.lastfmtops.data.Track
import com.prirenix.lastfmtops.main.ListCallback
import com.prirenix.lastfmtops.main.MainActivity
import com.prirenix.lastfmtops.main.TopsActions
import com.prirenix.lastfmtops.main.adapter.ClickableAdapter
import com.prirenix.lastfmtops.main.adapter.PeriodListFragment

/**
 * Shows top tracks for a chosen period. While registered with MainActivity it receives results
 * through onLoaded. loadData passes the period to the host activity's onTopTracksPeriod, so the host
 * must implement TopsActions.
 */
class TopTracksFragment : PeriodListFragment<Track>(),
    ListCallback<Track>, ClickableAdapter.OnItemClickListener<Track> {

    override val adapter by lazy { TopTracksAdapter(this) }

    // Lifecycle

    override fun onAttach(context: Context) {
        // The host must be a MainActivity, or this cast throws.
        super.onAttach(context)
        (context as MainActivity).setTopTracksUpdateListener(this) // Set callback
    }

    // Interface

    override fun loadData(period: Period) {
        (activity as TopsActions).onTopTracksPeriod(period)
    }

    override fun onLoaded(data: List<Track>) {
        showItems(data)
    }

    // Destroyers

    override fun onDetach() {
        (activity as MainActivity).removeTopTracksUpdateListener(this) // Remove callback
        super.onDetach()
    }

}

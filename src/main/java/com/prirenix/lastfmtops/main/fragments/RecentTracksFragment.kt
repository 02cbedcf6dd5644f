package com.prirenix.lastfmtops.main.fragments

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Spinner
import com.prirenix.lastfmtops.R
import com.prirenix.lastfmtops.data.Period
import com.prirenix.lastfmtops.data.RecentTrack
import com.prirenix.lastfmtops.main.ListCallback
import com.prirenix.lastfmtops.main.MainActivity
import com.prirenix.lastfmtops.main.TopsActions
import com.prirenix.lastfmtops.main.adapter.ClickableAdapter
import com.prirenix.lastfmtops.main.adapter.PeriodListFragment

/**
 * Shows recent tracks. While registered with MainActivity it receives results through onLoaded.
 * loadData ignores the period and asks the host activity to refresh, so the host must implement
 * TopsActions.
 */
class RecentTracksFragment : PeriodListFragment<RecentTrack>(),
        ListCallback<RecentTrack>, ClickableAdapter.OnItemClickListener<RecentTrack> {

    override val adapter by lazy { RecentTracksAdapter(this) }

    // Lifecycle

    override fun onAttach(context: Context) {
        // The host must be a MainActivity, or this cast throws.
        super.onAttach(context)
        (context as MainActivity).setRecentTracksUpdateListener(this) // Set callback
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recent tracks have no period to choose
        view.findViewById<Spinner>(R.id.spinnerPeriod).visibility = View.GONE // Hide
    }

    // Interface

    override fun loadData(period: Period) {
        (activity as TopsActions).refresh()
    }

    override fun onLoaded(data: List<RecentTrack>) {
        showItems(data)
    }

    // Destroyers

    override fun onDetach() {
        (activity as MainActivity).removeRecentTracksUpdateListener(this) // Remove callback
        super.onDetach()
    }

}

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
import com.prirenix.lastfmtops.main.OnRefreshListener
import com.prirenix.lastfmtops.main.adapter.ClickableAdapter
import com.prirenix.lastfmtops.main.adapter.PeriodListFragment

/**
 * Shows recent tracks. While registered with MainActivity it receives results through onLoaded.
 * loadData ignores the period and asks the parent fragment to refresh, so the parent must
 * implement OnRefreshListener.
 */
class RecentTracksFragment : PeriodListFragment<RecentTrack>(),
        ListCallback, ClickableAdapter.OnItemClickListener<RecentTrack> {

    override val adapter by lazy { RecentTracksAdapter(this) }

    // Lifecycle

    override fun onAttach(context: Context) {
        // The host must be a MainActivity, or this cast throws.
        super.onAttach(context)
        (context as MainActivity).setRecentTracksUpdateListener(this) // Set callback
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view is already set here, so requireView does not throw.
        super.onViewCreated(view, savedInstanceState)
        // Recent tracks have no period to choose
        requireView().findViewById<Spinner>(R.id.spinnerPeriod).visibility = View.GONE // Hide
    }

    // Interface

    override fun loadData(period: Period) {
        (parentFragment as OnRefreshListener).refresh()
    }

    override fun onLoaded(data: List<RecentTrack>) {
        showItems(data)
    }

    // Destroyers

    override fun onStop() {
        (activity as MainActivity).removeRecentTracksUpdateListener(this) // Remove callback
        super.onStop()
    }

}

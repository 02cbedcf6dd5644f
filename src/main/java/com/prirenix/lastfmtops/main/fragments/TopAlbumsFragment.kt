package com.prirenix.lastfmtops.main.fragments

import android.content.Context
import com.prirenix.lastfmtops.data.Album
import com.prirenix.lastfmtops.data.Period
import com.prirenix.lastfmtops.main.ListCallback
import com.prirenix.lastfmtops.main.MainActivity
import com.prirenix.lastfmtops.main.TopsActions
import com.prirenix.lastfmtops.main.adapter.ClickableAdapter
import com.prirenix.lastfmtops.main.adapter.PeriodListFragment

/**
 * Shows top albums for a chosen period. While registered with MainActivity it receives results
 * through onLoaded. loadData passes the period to the host activity's loadTopCharts, so the host
 * must implement TopsActions.
 */
class TopAlbumsFragment : PeriodListFragment<Album>(),
    ListCallback<Album>, ClickableAdapter.OnItemClickListener<Album> {

    override val adapter by lazy { TopAlbumsAdapter(this) }

    // Lifecycle

    override fun onAttach(context: Context) {
        // The host must be a MainActivity, or this cast throws.
        super.onAttach(context)
        (context as MainActivity).setTopAlbumsUpdateListener(this) // Set callback
    }

    // Interface

    override fun loadData(period: Period) {
        (activity as TopsActions).loadTopCharts(period)
    }

    override fun onLoaded(data: List<Album>) {
        showItems(data)
    }

    // Destroyers

    override fun onDetach() {
        (activity as MainActivity).removeTopAlbumsUpdateListener(this) // Remove callback
        super.onDetach()
    }

}

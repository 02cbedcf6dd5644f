package com.prirenix.lastfmtops.main.fragments

import android.content.Context
import com.prirenix.lastfmtops.data.Artist
import com.prirenix.lastfmtops.data.Period
import com.prirenix.lastfmtops.main.ListCallback
import com.prirenix.lastfmtops.main.MainActivity
import com.prirenix.lastfmtops.main.TopsActions
import com.prirenix.lastfmtops.main.adapter.ClickableAdapter
import com.prirenix.lastfmtops.main.adapter.PeriodListFragment

/**
 * Shows top artists for a chosen period. While registered with MainActivity it receives results
 * through onLoaded. loadData passes the period to the host activity's loadAll, so the host must
 * implement TopsActions.
 */
class TopArtistsFragment : PeriodListFragment<Artist>(),
    ListCallback<Artist>, ClickableAdapter.OnItemClickListener<Artist> {

    override val adapter by lazy { TopArtistsAdapter(this) }

    // Lifecycle

    override fun onAttach(context: Context) {
        // The host must be a MainActivity, or this cast throws.
        super.onAttach(context)
        (context as MainActivity).setTopArtistsUpdateListener(this) // Set callback
    }

    // Interface

    override fun loadData(period: Period) {
        (activity as TopsActions).loadAll(period) }

    override fun onLoaded(data: List<Artist>) {
        showItems(data)
    }

    // Destroyers

    override fun onDetach() {
        (activity as MainActivity).removeTopArtistsUpdateListener(this) // Remove callback
        super.onDetach()
    }

}

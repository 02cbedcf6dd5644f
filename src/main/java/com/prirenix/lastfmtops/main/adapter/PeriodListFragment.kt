/*
 * A base list screen with a period spinner, pull-to-refresh and item previews. The hosting
 * MainActivity's shared period live data drives the spinner: picking a spinner entry writes the
 * period to it, and its observer moves the spinner to the stored period. Subclasses supply the
 * adapter and loadData, and send results back through showItems. The activity calls
 * onStopRefreshing and onErrorUpdating through listeners that are registered in onAttach and
 * removed in onDetach. Every activity access casts, so the host must be a MainActivity.
 */
package com.prirenix.lastfmtops.main.adapter

import android.arch.lifecycle.Observer
import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Spinner
import com.prirenix.lastfmtops.R
import com.prirenix.lastfmtops.data.Album
import com.prirenix.lastfmtops.data.Artist
import com.prirenix.lastfmtops.data.Period
import com.prirenix.lastfmtops.data.RecentTrack
import com.prirenix.lastfmtops.data.Track
import com.prirenix.lastfmtops.log.Analytics
import com.prirenix.lastfmtops.main.ErrorUpdatingListener
import com.prirenix.lastfmtops.main.MainActivity
import com.prirenix.lastfmtops.main.PeriodLiveData
import com.prirenix.lastfmtops.main.StopRefreshingListener
import com.prirenix.lastfmtops.main.preview.PreviewDialogShower
import com.prirenix.lastfmtops.main.preview.PreviewFactory

abstract class PeriodListFragment<T> : Fragment(),
    ErrorUpdatingListener,
    ClickableAdapter.OnItemClickListener<T>,
    StopRefreshingListener {

    private var viewModel: PeriodLiveData? = null


    private fun observePeriod() {
        // The live data belongs to the activity, so every fragment of this activity reads and
        // writes the same period.
        viewModel = (activity as MainActivity).periodLiveData
        viewModel?.observe(this, Observer { period ->
            selectPeriod(period)
        })
    }

    private fun selectPeriod(period: Period?) {
        if (period != null) {
            val periodSpinner = view?.findViewById<Spinner>(R.id.spinnerPeriod)
            // Spinner entries are taken to follow Period declaration order, so the ordinal is the
            // position; for example, ordinal 2 selects the third entry. selectedPeriod reads this
            // mapping back.
            periodSpinner?.setSelection(period.ordinal)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(
            R.layout.fragment_list_with_period, container, false
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as MainActivity).addStopRefreshingListener(this)
        (activity as MainActivity).addErrorUpdatingListener(this)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observePeriod()

        // The abstract adapter is read here, so a subclass's adapter must be ready by the time the
        // view is created.
        view.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        view.findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(context)

        view.findViewById<SwipeRefreshLayout>(R.id.swipeContainer)
            .setOnRefreshListener { loadData(selectedPeriod) }

        val spinner = view.findViewById<Spinner>(R.id.spinnerPeriod)

        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
                // unused
            }

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Reads the period back through selectedPeriod instead of using position, which
                // gives the same index-to-Period mapping.
                val newPeriod = selectedPeriod
                viewModel?.setPeriod(newPeriod)
                Analytics.INSTANCE.trackSelectPeriod(newPeriod)
            }
        }
    }

    abstract fun loadData(period: Period)

    override fun onItemClick(item: T) {
        var dialog: PreviewDialogShower? = null

        // Each branch smart-casts item so the matching factory method is called; any other item
        // type shows no dialog.
        if (item is RecentTrack) {
            dialog = PreviewFactory.factory.createFromRecentTrack(item)
        } else if (item is Album) {
            dialog = PreviewFactory.factory.createFromAlbum(item)
        } else if (item is Artist) {
            dialog = PreviewFactory.factory.createFromArtist(item)
        } else if (item is Track) {
            dialog = PreviewFactory.factory.createFromTrack(item)
        }

        if (dialog != null) {
            dialog.show(fragmentManager, "dialog_songpreview")
        }
    }


    /**
     * Indexes Period.values() by spinner position and throws if the view is null, for example
     * before onCreateView or after onDestroyView.
     */
    val selectedPeriod: Period
        get() {
            val periods = Period.values()
            val spinner = view!!.findViewById<Spinner>(R.id.spinnerPeriod)
            return periods[spinner.selectedItemPosition]
        }

    fun hideRefresh() {

        // Safe-call, because the activity may signal after this fragment's view is gone.
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeContainer)?.isRefreshing = false

    }


    fun showItems(data: List<T>) {

        // Any earlier error hint is cleared once data arrives.
        view!!.findViewById<View>(R.id.swipeToRefresh).visibility = View.GONE

        adapter.replaceItems(data)

        // An empty result hides the list and shows the notice, which also keeps onErrorUpdating
        // from showing the hint.
        if (data.isEmpty()) {
            view!!.findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
            view!!.findViewById<View>(R.id.noRecentTracksNotice).visibility = View.VISIBLE
        } else {
            view!!.findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
            view!!.findViewById<View>(R.id.noRecentTracksNotice).visibility = View.GONE
        }
    }

    override fun onStopRefreshing() {
        hideRefresh()
    }

    // Shows the swipe-to-refresh hint only when nothing else is on screen
    override fun onErrorUpdating() {

        val isNoticeHidden =
            view!!.findViewById<View>(R.id.noRecentTracksNotice).visibility == View.GONE
        // Both checks must hold: an error with rows already shown, or with the notice visible,
        // leaves the screen as it is.
        val isListEmpty = adapter.itemCount == 0

        if (isNoticeHidden && isListEmpty) {

            view!!.findViewById<View>(R.id.swipeToRefresh).visibility = View.VISIBLE

        }
    }

    protected abstract val adapter: ClickableAdapter<T, *>


    override fun onDestroyView() {

        // onViewCreated registers a new Observer each time, so dropping them here keeps one live
        // observer per view.
        viewModel?.removeObservers(this)

        super.onDestroyView()
    }

    override fun onDetach() {
        (activity as MainActivity).removeStopRefreshingListener(this)
        (activity as MainActivity).removeErrorUpdatingListener(this)

        super.onDetach()
    }

}

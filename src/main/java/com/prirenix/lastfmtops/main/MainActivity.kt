/*
 * Hosts the main screen, a tabbed pager of list pages whose data comes from a TopsPresenter. The
 * presenter calls back through the show and hide methods, and the activity hands each result to
 * the one callback registered for that list type, or to every registered refresh or error
 * listener. A change to periodLiveData makes the presenter load the top charts. Each onResume
 * reloads everything for the current period. The settings item opens the user configuration
 * screen, and returning from it reloads the user name and image.
 */
package com.prirenix.lastfmtops.main

import android.arch.lifecycle.Observer
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem
import com.prirenix.lastfmtops.R
import com.prirenix.lastfmtops.data.Album
import com.prirenix.lastfmtops.data.Artist
import com.prirenix.lastfmtops.data.LastFmService
import com.prirenix.lastfmtops.data.Period
import com.prirenix.lastfmtops.data.RecentTrack
import com.prirenix.lastfmtops.data.Track
import com.prirenix.lastfmtops.data.UserSession
import com.prirenix.lastfmtops.main.adapter.MainPagerAdapter
import com.prirenix.lastfmtops.main.fragments.ListType
import com.prirenix.lastfmtops.userconfiguration.UserConfigurationActivity
import com.prirenix.lastfmtops.util.showToast
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

/**
 * Presenter callbacks arrive through the TopsView overrides, while refresh, loadAll, loadTopCharts
 * and the two period handlers forward straight to the presenter.
 */
class MainActivity : AppCompatActivity(), TopsView, TopsActions {

    companion object {


        private val DEFAULT_TAB = ListType.RECENT_TRACKS

        /**
         * A null intent or a missing "SHOW_TAB" extra falls back to RECENT_TRACKS, but an extra of
         * another type makes the cast throw ClassCastException.
         */
        private fun getTabFromIntent(intent: Intent?): ListType {
            return intent?.getSerializableExtra("SHOW_TAB") as ListType? ?: DEFAULT_TAB
        }
    }

    /**
     * Each list type has a single slot, so a second set call replaces the first listener, and
     * results that arrive while a slot is null are dropped.
     */
    private var recentTracksUpdateListener: ListCallback<in RecentTrack>? = null
    private var topArtistsUpdateListener: ListCallback<in Artist>? = null
    private var topTracksUpdateListener: ListCallback<in Track>? = null
    private var topAlbumsUpdateListener: ListCallback<in Album>? = null
    /**
     * Starts at LAST_7_DAYS, and its current value is what onResume passes to loadAll.
     */
    val periodLiveData = PeriodLiveData(Period.LAST_7_DAYS)

    private val viewPager by lazy { findViewById<ViewPager>(R.id.viewPager) }
    private val tabLayout by lazy { findViewById<TabLayout>(R.id.tabLayout) }
    private val toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }

    /**
     * Lazy because UserSession.fromContext needs the activity as a context; the method reference
     * in onCreate is the first thing to touch it.
     */
    private val presenter: TopsPresenter by lazy {
        TopsPresenter(this, LastFmService.create(), UserSession.fromContext(this))
    }
    // hideLoading calls onStopRefreshing on each listener here, and showError calls onErrorUpdating
    // on each listener in the next list.
    private val stopRefreshingListeners: MutableList<StopRefreshingListener> = ArrayList()
    private val errorUpdatingListeners: MutableList<ErrorUpdatingListener> = ArrayList()

    override fun refresh() {
        presenter.refreshRecentTracks()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        viewPager.run {
            adapter = MainPagerAdapter(supportFragmentManager, this@MainActivity.resources)
            // A limit equal to the page count keeps every page attached instead of letting the
            // pager destroy off-screen ones.
            offscreenPageLimit = (this.adapter as MainPagerAdapter).count
        }

        tabLayout.setupWithViewPager(viewPager)

        val tab = getTabFromIntent(intent)
        // ListType.value is used as the tab index, and getTabAt gives null outside the range, in
        // which case nothing is selected.
        tabLayout.getTabAt(tab.value)?.select()

        // Bound to this activity's lifecycle, so periods are delivered only while it is started.
        periodLiveData.observe(this, Observer(presenter::loadTopCharts))

        setSupportActionBar(toolbar)

        supportActionBar?.setHomeAsUpIndicator(R.mipmap.ic_launcher)

        presenter.loadUserInfo()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)

        return true
    }

    override fun onDestroy() {
        super.onDestroy()

        periodLiveData.removeObservers(this)
    }

    /**
     * The settings item reuses showNoUser, which opens the user configuration screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_settings -> {
                showNoUser()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun loadAll(period: Period) = presenter.loadAll(period)

    override fun loadTopCharts(period: Period) = presenter.loadTopCharts(period)

    fun setRecentTracksUpdateListener(recentTracksUpdateListener: ListCallback<in RecentTrack>) {
        this.recentTracksUpdateListener = recentTracksUpdateListener
    }

    /**
     * Clears the slot without comparing it to the argument, so this call empties it whichever
     * listener is registered; the other remove methods for single listeners behave the same way.
     */
    fun removeRecentTracksUpdateListener(recentTracksUpdateListener: ListCallback<in RecentTrack>) {
        this.recentTracksUpdateListener = null
    }

    fun setTopArtistsUpdateListener(topArtistsUpdateListener: ListCallback<in Artist>) {
        this.topArtistsUpdateListener = topArtistsUpdateListener
    }

    fun setTopTracksUpdateListener(topTracksUpdateListener: ListCallback<in Track>){
        this.topTracksUpdateListener = topTracksUpdateListener
    }

    fun setTopAlbumsUpdateListener(topAlbumsUpdateListener: ListCallback<in Album>) {
        this.topAlbumsUpdateListener = topAlbumsUpdateListener
    }

    fun removeTopArtistsUpdateListener(topArtistsUpdateListener: ListCallback<in Artist>) {
        this.topArtistsUpdateListener = null
    }

    fun removeTopTracksUpdateListener(topTracksUpdateListener: ListCallback<in Track>){
        this.topTracksUpdateListener = null
    }

    fun removeTopAlbumsUpdateListener(topAlbumsUpdateListener: ListCallback<in Album>) {
        this.topAlbumsUpdateListener = null
    }

    /**
     * Unlike the single-slot list callbacks, error and stop-refreshing listeners are kept in
     * lists, so several can be registered at once and each one is notified.
     */
    fun addErrorUpdatingListener(errorUpdatingListener: ErrorUpdatingListener) {
        this.errorUpdatingListeners.add(errorUpdatingListener)
    }

    fun removeErrorUpdatingListener(errorUpdatingListener: ErrorUpdatingListener) {
        this.errorUpdatingListeners.remove(errorUpdatingListener)
    }

    fun addStopRefreshingListener(stopRefreshingListener: StopRefreshingListener) {
        this.stopRefreshingListeners.add(stopRefreshingListener)
    }

    fun removeStopRefreshingListener(stopRefreshingListener: StopRefreshingListener) {
        this.stopRefreshingListeners.remove(stopRefreshingListener)
    }

    override fun showRecentTracks(recentTracks: MutableList<RecentTrack>) {
        recentTracksUpdateListener?.onLoaded(recentTracks)
    }


    override fun showTopArtists(artists: MutableList<Artist>) {
        topArtistsUpdateListener?.onLoaded(artists)
    }

    override fun showTopTracks(tracks: MutableList<Track>){
        topTracksUpdateListener?.onLoaded(tracks)
    }

    override fun showTopAlbums(albums: MutableList<Album>) {
        topAlbumsUpdateListener?.onLoaded(albums)
    }

    override fun hideLoading() {
        stopRefreshingListeners.forEach { it.onStopRefreshing() }
    }

    override fun showError(s: String?) {
        showToast(s)
        errorUpdatingListeners.forEach { it.onErrorUpdating() }
    }

    override fun showNoUser() {
        // Request code 1, but onActivityResult ignores both codes.
        startActivityForResult((UserConfigurationActivity.Companion).createIntent(this), 1)
    }

    override fun showUserName(username: String) {
        supportActionBar?.title = username
    }

    /**
     * Held in a field because Picasso keeps only a weak reference to a Target, so a local object
     * could be collected before the bitmap arrives.
     */
    private val picassoTarget = object : Target {
        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
            // These callbacks only print to standard output, so a failed load leaves the
            // placeholder or launcher icon in place.
            println("MainActivity.onPrepareLoad")
        }

        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
            println("MainActivity.onBitmapFailed $e")
        }

        override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom?) {
            val drawable = RoundedBitmapDrawableFactory.create(resources, bitmap)
            // The rounded bitmap replaces the home indicator.
            drawable.isCircular = true

            supportActionBar?.setHomeAsUpIndicator(drawable)
        }
    }

    override fun showUserImage(url: String?) {
        supportActionBar?.setHomeAsUpIndicator(R.mipmap.ic_launcher)

        // The icon reset comes first, so a null url leaves the launcher icon and clears any
        // earlier user's image; for example, a toolbar minimumHeight of 168 px gives a 128 by 128
        // px image.
        if (url == null) return

        // The image is scaled to fit inside the toolbar, leaving a margin
        Picasso.get().load(url)
                .placeholder(R.mipmap.ic_launcher)
                .resize(toolbar.minimumHeight - 40, toolbar.minimumHeight - 40)
                .into(picassoTarget)
    }

    override fun onTopArtistsPeriod(period: Period) {
        presenter.onTopArtistsPeriod(period)
    }

    override fun onTopTracksPeriod(period: Period) {
        presenter.onTopTracksPeriod(period)
    }

    /**
     * Reloads the user info whatever the result, including a cancelled configuration screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        presenter.loadUserInfo()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every return to the foreground and reloads all lists for the period held at that
        // moment.
        presenter.loadAll(periodLiveData.value)
    }
}

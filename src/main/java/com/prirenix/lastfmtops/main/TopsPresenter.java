/*
 * Loads a user's recent tracks and top artists, albums and tracks and pushes them to a TopsView.
 * Each public load method first reads the username from UserSession and does nothing when it is
 * null; otherwise it starts one lastFmService request per list. subscribe runs every request on
 * the io scheduler and delivers results on the Android main thread. A reply with no error code
 * goes to that list's handler, and a failure goes through ErrorHandler, forwardError and
 * handleError. Requests run independently, so their results can arrive in any order.
 */
package com.prirenix.lastfmtops.main;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import com.prirenix.lastfmtops.data.BaseResponse;
import com.prirenix.lastfmtops.data.LastFmService;
import com.prirenix.lastfmtops.data.Period;
import com.prirenix.lastfmtops.data.RecentTracksResponse;
import com.prirenix.lastfmtops.data.TopAlbumsResponse;
import com.prirenix.lastfmtops.data.TopArtistsResponse;
import com.prirenix.lastfmtops.data.TopTracksResponse;
import com.prirenix.lastfmtops.data.UserSession;
import com.prirenix.lastfmtops.log.Analytics;

import java.net.UnknownHostException;

public final class TopsPresenter {
    private final TopsView view;
    private final LastFmService lastFmService;
    private final UserSession repository;

    /**
     * The constructor rejects a null for any of the three collaborators, and all three are set
     * once here.
     */
    public TopsPresenter(TopsView view, LastFmService lastFmService, UserSession repository) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(lastFmService, "lastFmService");
        Intrinsics.checkParameterIsNotNull(repository, "repository");
        this.view = view;
        this.lastFmService = lastFmService;
        this.repository = repository;
    }

    /**
     * Shows only what UserSession already stores and makes no network request. With no username,
     * the view gets showNoUser instead of a name and image.
     */
    public final void loadUserInfo() {
        String username = this.repository.getUsername();
        if (username == null) {
            this.view.showNoUser();
        } else {
            this.view.showUserName(username);
            this.view.showUserImage(this.repository.getUserImage());
        }
    }

    /**
     * Starts four independent requests, and the view gets hideLoading once for each reply or error
     * that arrives. A null period skips everything here, even recent tracks, which need no period;
     * the onTop*Period methods throw on null instead.
     */
    public final void loadAll(Period period) {
        String username = this.repository.getUsername();
        if (username != null && period != null) {
            this.loadRecentTracks(username);
            this.loadTopArtists(username, period);
            this.loadTopAlbums(username, period);
            this.loadTopTracks(username, period);
        }

    }

    /**
     * Reloads only recent tracks, which take no period.
     */
    public final void refreshRecentTracks() {
        String username = this.repository.getUsername();
        if (username != null) {
            this.loadRecentTracks(username);
        }

    }

    /**
     * Works like loadAll without recent tracks: it starts three requests and skips all of them
     * when either username or period is null.
     */
    public final void loadTopCharts(Period period) {
        String username = this.repository.getUsername();
        if (username != null && period != null) {
            this.loadTopArtists(username, period);
            this.loadTopAlbums(username, period);
            this.loadTopTracks(username, period);
        }

    }

    /**
     * Unlike loadTopCharts, this method throws through Intrinsics on a null period instead of
     * ignoring it, and it reloads only the artists chart.
     */
    public final void onTopArtistsPeriod(Period period) {
        Intrinsics.checkParameterIsNotNull(period, "period");
        String username = this.repository.getUsername();
        if (username != null) {
            this.loadTopArtists(username, period);
        }

    }

    public final void onTopAlbumsPeriod(Period period) {
        Intrinsics.checkParameterIsNotNull(period, "period");
        String username = this.repository.getUsername();
        if (username != null) {
            this.loadTopAlbums(username, period);
        }

    }

    public final void onTopTracksPeriod(Period period) {
        Intrinsics.checkParameterIsNotNull(period, "period");
        String username = this.repository.getUsername();
        if (username != null) {
            this.loadTopTracks(username, period);
        }

    }

    private final void loadRecentTracks(String username) {
        // The Object overload is the one subscribe reaches through Function1. It casts the reply
        // to its concrete type, runs the typed invoke and returns Unit.INSTANCE.
        final class RecentTracksHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object response) {
                this.invoke((RecentTracksResponse) response);
                return Unit.INSTANCE;
            }

            public final void invoke(RecentTracksResponse it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                // This runs only for replies whose error code is null, so the nested recent-tracks
                // object is read without a further check.
                viewOf(TopsPresenter.this).showRecentTracks(it.getRecentTracks().getTracks());
            }

            RecentTracksHandler() {
                 super(1);
            }
        }

        this.subscribe(this.lastFmService.getRecentTracks(username), new RecentTracksHandler());
    }

    private final void loadTopArtists(String username, Period period) {
        final class TopArtistsHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object response) {
                this.invoke((TopArtistsResponse) response);
                return Unit.INSTANCE;
            }

            public final void invoke(TopArtistsResponse it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                viewOf(TopsPresenter.this).showTopArtists(it.getTopArtists().getArtists());
            }

            TopArtistsHandler() {
                super(1);
            }
        }

        // period.getValue() turns the Period into the value the service takes. Each chart request
        // pairs the same username with its own period.
        this.subscribe(this.lastFmService.getTopArtists(username, period.getValue()), new TopArtistsHandler());
    }

    private final void loadTopAlbums(String username, Period period) {
        final class TopAlbumsHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object response) {
                this.invoke((TopAlbumsResponse) response);
                return Unit.INSTANCE;
            }

            public final void invoke(TopAlbumsResponse it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                viewOf(TopsPresenter.this).showTopAlbums(it.getTopAlbums().getAlbums());
            }

            TopAlbumsHandler() {
                super(1);
            }
        }

        this.subscribe(this.lastFmService.getTopAlbums(username, period.getValue()), new TopAlbumsHandler());
    }

    private final void loadTopTracks(String username, Period period) {
        final class TopTracksHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object response) {
                this.invoke((TopTracksResponse) response);
                return Unit.INSTANCE;
            }

            public final void invoke(TopTracksResponse it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                viewOf(TopsPresenter.this).showTopTracks(it.getTopTracks().getTracks());
            }

            TopTracksHandler() {
                super(1);
            }
        }

        this.subscribe(this.lastFmService.getTopTracks(username, period.getValue()), new TopTracksHandler());
    }

    /**
     * The error goes to Analytics first, then to the view, and the loading indicator is hidden,
     * just as on the reply path in subscribe.
     */
    private final void handleError(Throwable throwable) {
        Analytics.INSTANCE.trackError(throwable);
        // An UnknownHostException gets a fixed message; any other throwable shows its own
        // getMessage, which can be null.
        String errorText = throwable instanceof UnknownHostException ? "Error connecting to the server" : throwable.getMessage();
        view.showError(errorText);
        view.hideLoading();
    }

    /**
     * Static accessor that the local handler classes use to reach the private view.
     */
    public static final TopsView viewOf(TopsPresenter presenter) {
        return presenter.view;
    }

    // Runs the request off the main thread and delivers the result or the API error to the view
    private final <T extends BaseResponse> void subscribe(Observable<T> source, final Function1<? super T, Unit> onSuccess) {
        // subscribeOn moves the request onto the io pool, and observeOn brings every reply and
        // error back to the main thread, so the view calls below run on the UI thread.
        Observable<T> scheduled = source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Consumer onNext = new Consumer() {
            public final void accept(T it) {
                // A null error code means success. Any non-null code, zero included, sends the
                // reply's message to showError and skips onSuccess.
                if (it.getErrorCode() == null) {
                    Intrinsics.checkExpressionValueIsNotNull(it, "it");
                    onSuccess.invoke(it);
                } else {
                    viewOf(TopsPresenter.this).showError(it.getMessage());
                }

                // This runs on both branches, so every reply hides the loading indicator whether
                // it carried data or an API error.
                viewOf(TopsPresenter.this).hideLoading();
            }

            // Untyped entry point that RxJava calls; the unchecked cast depends on source emitting
            // only T.
            @Override
            @SuppressWarnings("unchecked")
            public void accept(Object response) {
                this.accept((T) response);
            }
        };
        // Function reference to handleError: getOwner, getName and getSignature describe the
        // target for Kotlin reflection, and invoke passes the throwable through forwardError with
        // the stored receiver.
        final class ErrorHandler extends FunctionReference implements Function1 {
            ErrorHandler(TopsPresenter presenter) {
                super(1, presenter);
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(TopsPresenter.class);
            }

            @Override
            public Object invoke(Object throwable) {
                this.invoke((Throwable) throwable);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable p1) {
                Intrinsics.checkParameterIsNotNull(p1, "p1");
                forwardError((TopsPresenter) this.receiver, p1);
            }

            @Override
            public final String getName() {
                return "handleError";
            }

            @Override
            public final String getSignature() {
                return "handleError(Ljava/lang/Throwable;)V";
            }
        }

        // ErrorHandler is a Function1, not a Consumer, so it is wrapped in ConsumerAdapter before
        // being passed.
        scheduled.subscribe(onNext, new ConsumerAdapter(new ErrorHandler(this)));
    }

    /**
     * Static entry point that lets ErrorHandler reach the private handleError on the presenter it
     * holds.
     */
    public static final void forwardError(TopsPresenter presenter, Throwable throwable) {
        presenter.handleError(throwable);
    }
}

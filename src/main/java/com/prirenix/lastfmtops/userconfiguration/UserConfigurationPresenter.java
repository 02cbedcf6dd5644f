/*
 * Connects the username screen to the Last.fm service and the stored session. loadSavedUsername
 * shows the stored name if one exists. verifyUsername fetches user info on an IO thread and
 * handles the reply on the main thread. A reply without an error code saves the user, logs the
 * event and closes the screen. A reply with an error code reports an invalid user, and a failed
 * request is logged and passed to the view as an error.
 */
package com.prirenix.lastfmtops.userconfiguration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import com.prirenix.lastfmtops.data.LastFmService;
import com.prirenix.lastfmtops.data.UserInfoResponse;
import com.prirenix.lastfmtops.data.UserSession;
import com.prirenix.lastfmtops.log.Analytics;

public final class UserConfigurationPresenter {

    private final UserConfigurationView view;
    private final LastFmService lastFmService;
    private final UserSession repository;

    public UserConfigurationPresenter(UserConfigurationView view, LastFmService lastFmService, UserSession repository) {
        this.view = view;
        this.lastFmService = lastFmService;
        this.repository = repository;
    }

    /**
     * Loads and sends back, if exists, a locally saved username
     */
    public final void loadSavedUsername() {
        // A null name means nothing is saved, so the field is left as it is.
        final String username = repository.getUsername();
        if (username != null) {
            view.showUsername(username);
        }
    }

    /**
     * Asks the service whether the inserted user exists; if not, error handling will be made
     */
    public final void verifyUsername(String username) {
        // The view callbacks below run on the main thread because of observeOn, while the request
        // itself runs on the IO scheduler.
        lastFmService.getUserInfo(username)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserInfoResponse>() {
                    public final void accept(UserInfoResponse it) {

                        // A null error code is taken as success. The user is saved before finish,
                        // so the next screen can read it.
                        if (it.getErrorCode() == null) {
                            UserConfigurationPresenter.this.repository.saveUserInfo(it.getUser());
                            Analytics.INSTANCE.trackSetUsername();
                            UserConfigurationPresenter.this.view.finish();
                        } else {
                            UserConfigurationPresenter.this.view.showInvalidUser();
                        }
                    }
                }, new Consumer<Throwable>() {
                    public final void accept(Throwable it) {
                        Analytics.INSTANCE.trackError(it);
                        UserConfigurationPresenter.this.view.showError(it);
                    }
                });
    }
}

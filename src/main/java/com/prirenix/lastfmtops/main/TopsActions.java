/*
 * Requests a screen can make: refresh, load everything or only the top charts for a period, and
 * change one chart's period.
 */
package com.prirenix.lastfmtops.main;

import com.prirenix.lastfmtops.data.Period;

public interface TopsActions {
    void refresh();

    void loadAll(Period period);

    void loadTopCharts(Period period);

    void onTopArtistsPeriod(Period period);

    void onTopTracksPeriod(Period period);
}

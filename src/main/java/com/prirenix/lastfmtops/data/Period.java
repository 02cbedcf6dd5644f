package com.prirenix.lastfmtops.data;

/**
 * The chart periods, in the order that the period spinner lists them. getValue is the period as
 * Last.fm's API names it.
 */
public enum Period {
    LAST_7_DAYS("7day"),
    LAST_MONTH("1month"),
    LAST_3_MONTHS("3month"),
    LAST_6_MONTHS("6month"),
    LAST_12_MONTHS("12month"),
    OVERALL("overall");

    private final String value;

    Period(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}

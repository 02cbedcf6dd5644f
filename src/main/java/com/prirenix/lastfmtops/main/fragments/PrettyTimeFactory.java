/*
 * Creates a new PrettyTime on each invoke. Its shared INSTANCE serves as the initializer for a
 * Kotlin lazy value.
 */
package com.prirenix.lastfmtops.main.fragments;

import kotlin.jvm.functions.Function0;

import org.ocpsoft.prettytime.PrettyTime;

final class PrettyTimeFactory implements Function0<PrettyTime> {

    public static final PrettyTimeFactory INSTANCE = new PrettyTimeFactory();

    @Override
    public final PrettyTime invoke() {
        return new PrettyTime();
    }
}

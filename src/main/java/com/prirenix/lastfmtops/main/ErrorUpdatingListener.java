package com.prirenix.lastfmtops.main;

/**
 * It has a single abstract method, so a lambda can implement it.
 */
public interface ErrorUpdatingListener {
   void onErrorUpdating();
}

/*
 * Callback that receives a list of loaded items of type T.
 */
package com.prirenix.lastfmtops.main;

import java.util.List;

public interface ListCallback<T> {
    void onLoaded(List<? extends T> items);
}

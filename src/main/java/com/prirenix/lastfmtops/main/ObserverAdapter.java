/*
 * Lets a Kotlin Function1 act as a LiveData Observer: onChanged passes the new value to the
 * function and fails the check if it returns null.
 */
package com.prirenix.lastfmtops.main;

import android.arch.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class ObserverAdapter implements Observer {
   private final Function1 function;

   @Override
   public final void onChanged(Object value) {
      Intrinsics.checkExpressionValueIsNotNull(this.function.invoke(value), "invoke(...)");
   }

   ObserverAdapter(Function1 function) {
      this.function = function;
   }
}

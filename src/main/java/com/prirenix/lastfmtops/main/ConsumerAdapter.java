/*
 * Lets a Kotlin Function1 act as an RxJava Consumer: accept passes the value to the function and
 * fails the check if the function returns null.
 */
package com.prirenix.lastfmtops.main;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class ConsumerAdapter implements Consumer {
   private final Function1 function;

   @Override
   public final void accept(Object value) {
      Intrinsics.checkExpressionValueIsNotNull(this.function.invoke(value), "invoke(...)");
   }

   ConsumerAdapter(Function1 function) {
      this.function = function;
   }
}

package com.prirenix.lastfmtops.main;

import android.arch.lifecycle.LiveData;

import com.prirenix.lastfmtops.data.Period;

import kotlin.jvm.internal.Intrinsics;

public final class PeriodLiveData extends LiveData<Period> {
   public final void setPeriod(Period period) {
      Intrinsics.checkParameterIsNotNull(period, "period");
      // This is a reference comparison: postValue runs only when period is a different object from
      // the one getValue() returns.
      if (this.getValue() != period) {
         this.postValue(period);
      }

   }

   /**
    * The starting period must be non-null.
    */
   public PeriodLiveData(Period period) {
      super();
      Intrinsics.checkParameterIsNotNull(period, "period");
      this.setValue(period);
   }
}

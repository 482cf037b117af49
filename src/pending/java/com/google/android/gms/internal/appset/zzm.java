/*
 * Runs a call on the client's service and routes its reply to a zzo callback that holds the task
 * completion source.
 */
package com.google.android.gms.internal.appset;

import com.google.android.gms.tasks.TaskCompletionSource;

import o6.m_2;

import p6.a_2;

public final class zzm implements m_2 {
  public final zzp zza;

  public zzm(zzp holder) {
    this.zza = holder;
  }

  /**
   * Both arguments arrive untyped and are cast here, so arguments of the wrong type throw
   * ClassCastException.
   */
  @Override
  public final void accept(Object baseClient, Object taskSource) {
    zzp holder1 = zza;
    a_2 client = (zzd) baseClient;
    TaskCompletionSource completionSource = (TaskCompletionSource) taskSource;
    ((zzg) client.getService()).zzc(new com.google.android.gms.appset.zza(null, null),
            new zzo(holder1, completionSource));
  }
}

/*
 * Passes a received status and info, with the stored completion source, to p.a.
 */
package com.google.android.gms.internal.appset;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

import h6.b_2;

import o6.p;

final class zzo extends zze {
  public final TaskCompletionSource zza;

  public zzo(zzp client, TaskCompletionSource completionSource) {
    this.zza = completionSource;
  }

  @Override
  public final void zzb(Status status, com.google.android.gms.appset.zzc info) {
    // Null info is passed on as null; otherwise its a and b fields form a b_2.
    p.a(
        status,
        info == null ? null : new b_2(info.a, info.b),
        zza);
  }
}

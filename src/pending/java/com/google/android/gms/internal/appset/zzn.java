/*
 * Builds a zzd from the context, looper, settings and both connection listeners.
 */
package com.google.android.gms.internal.appset;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.a_2;

import o6.c_2;
import o6.j_2;

import p6.b_2;

final class zzn extends a_2.a_3 {
  public zzn() {}

  @Override
  public final a_2.e buildClient(
      Context context,
      Looper looper,
      b_2 clientSettings,
      Object options,
      c_2 connectionCallbacks,
      j_2 connectionFailedListener) {
    // The options must be of type a_2.c_2.c_3, or a ClassCastException is thrown before any client
    // is built.
    a_2.c_2.c_3 settings = (a_2.c_2.c_3) options;
    return new zzd(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
  }
}

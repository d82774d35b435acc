package com.google.android.gms.internal;

/**
 * Stand-in for the callback type of com.google.android.gms.internal.f (Google Play services, outside
 * code): the one method that the rounds f$c, f$k and f$l implement.
 */
interface f$a {
    void b(byte[] input, byte[] output);
}

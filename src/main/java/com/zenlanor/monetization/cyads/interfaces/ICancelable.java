package com.zenlanor.monetization.cyads.interfaces;

/**
 * Handed to the app while a Google Play redirect runs, so the user can stop it.
 */
public interface ICancelable {

    public void cancel();

    public boolean isCanceled();
}

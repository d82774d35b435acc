package com.lorvotra.request;

/**
 * Gets a subject on the UI thread: state 1 with its LayoutEntity (null when the reply held none), 3
 * with the Integer response code.
 */
public interface SubjectCallback {

	void onResult(Object result, int state);
}

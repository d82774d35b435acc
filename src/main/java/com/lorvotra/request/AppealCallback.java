package com.lorvotra.request;

/**
 * Told on the UI thread whether someone has appealed the app.
 */
public interface AppealCallback {

	void onAppealResult(boolean appealed);
}

package com.lorvotra.request;

/**
 * Gets the templates of a tab on the UI thread, with the tab's key and type as they were asked for:
 * state 1 with the List of LayoutEntity (null when the reply held none), 3 with the Integer
 * response code.
 */
public interface TemplateCallback {

	void onResult(Object result, int state, String typeKey, int tabType);
}

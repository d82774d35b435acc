package com.lorvotra.statistic;

import android.content.Context;

/**
 * Holds the context the statistics are sent with; the Application sets it at start.
 */
public final class StatConfig {

	public static Context context;
}

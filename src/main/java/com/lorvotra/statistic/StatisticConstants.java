package com.lorvotra.statistic;

public final class StatisticConstants {

	/** The mtypecode of ringtone clicks, as StatisticTypes.RINGTONE. */
	public static final String CLICK_TYPE = StatisticTypes.RINGTONE;
}

package com.lorvotra.statistic;

public final class StatisticTypes {

	/** The mtypecode of ringtones. */
	public static final String RINGTONE = "7";
}

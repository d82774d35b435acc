/*
 * Record of an event name plus the wall-clock milliseconds at construction.
 */
package com.appsflyer;

import java.util.Date;

public final class LogEvent {

	private String name;
	private long timestamp;
	
	public LogEvent(String name) {
		this.name = name;
		this.timestamp = new Date().getTime();
	}
	
	
	
}

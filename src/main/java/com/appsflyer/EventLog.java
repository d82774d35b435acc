/*
 * Process-wide singleton that keeps an in-memory list of events, each with a name and a timestamp;
 * addEvent appends one event per call.
 */
package com.appsflyer;

import java.util.ArrayList;
import java.util.List;

public final class EventLog {

	private EventLog() {
		this.events = new ArrayList<LogEvent>();
	}
	
	private static EventLog instance = new EventLog();
	
	public static EventLog getInstance() {
		return instance;
	}
	
	/**
	 * Package-visible, unsynchronized ArrayList that keeps events in call order, duplicates
	 * included.
	 */
	List<LogEvent> events;
	
	public final void addEvent(String name) {
		this.events.add(new LogEvent(name));
	}
	
}

/*
 * Checked exception that always carries one fixed message saying server data has not arrived yet.
 */
package com.appsflyer;

public final class DataNotReceivedException extends Exception {
	
	public DataNotReceivedException(){
		super("Data was not received from server yet.");
	}

}

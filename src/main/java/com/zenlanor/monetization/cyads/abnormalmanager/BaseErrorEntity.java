/*
 * Contract for an error record that converts to and from one JSON object.
 */
package com.zenlanor.monetization.cyads.abnormalmanager;

import org.json.JSONObject;

public abstract class BaseErrorEntity {
	public abstract void fromJsonObj(JSONObject jsonObj);
	
	public abstract JSONObject toJsonObj();
}

/*
 * One slow-response record holding a request id and a delay string, serialized under the JSON keys
 * reqId and delay.
 */
package com.zenlanor.monetization.cyads.abnormalmanager;

import com.zenlanor.monetization.cyads.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestDelayEntity extends BaseErrorEntity {

	private String reqId;
	private String delay;

	/**
	 * Used by RequestDelayGroup.createEntity when restoring cached entries, before fromJsonObj
	 * fills the fields.
	 */
	public RequestDelayEntity() {
		super();
	}

	public RequestDelayEntity(String reqId, String delay) {
		super();
		this.reqId = reqId;
		this.delay = delay;
	}

	@Override
	public void fromJsonObj(JSONObject jsonObj) {
		// If reqId is missing, delay is not read either and both fields stay null.
		try {
			this.reqId = jsonObj.getString("reqId");
			this.delay = jsonObj.getString("delay");
		} catch (JSONException ex) {
			LogUtils.LogE("RequestDelayEntity", ex.toString());
		}
	}

	@Override
	public JSONObject toJsonObj() {
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("reqId", this.reqId);
			jsonObj.put("delay", this.delay);
		} catch (JSONException ex) {
			LogUtils.LogE("RequestDelayEntity", ex.toString());
		}
		return jsonObj;
	}
}

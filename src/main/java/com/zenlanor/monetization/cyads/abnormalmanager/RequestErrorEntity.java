/*
 * One failed-response record with a request id, error code and error data. It is serialized under
 * the JSON keys reqId, errorCode and errorData.
 */
package com.zenlanor.monetization.cyads.abnormalmanager;

import com.zenlanor.monetization.cyads.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class RequestErrorEntity extends BaseErrorEntity {

	private String reqId;
	private String errorCode;
	private String errorData;

	/**
	 * Used by RequestErrorGroup.createEntity when restoring cached entries, before fromJsonObj
	 * fills the fields.
	 */
	public RequestErrorEntity() {
		super();
	}

	public RequestErrorEntity(String reqId, String errorCode, String errorData) {
		super();
		this.reqId = reqId;
		this.errorCode = errorCode;
		this.errorData = errorData;
	}

	@Override
	public final void fromJsonObj(JSONObject jsonObj) {
		// A missing key stops reading at that point, leaving that field and the later ones null.
		// The entity is still kept by the group.
		try {
			this.reqId = jsonObj.getString("reqId");
			this.errorCode = jsonObj.getString("errorCode");
			this.errorData = jsonObj.getString("errorData");
		} catch (JSONException ex) {
			LogUtils.LogE("RequestErrorEntity", ex.toString());
		}
	}

	@Override
	public final JSONObject toJsonObj() {
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("reqId", this.reqId);
			jsonObj.put("errorCode", this.errorCode);
			jsonObj.put("errorData", this.errorData);
		} catch (JSONException ex) {
			LogUtils.LogE("RequestErrorEntity", ex.toString());
		}
		return jsonObj;
	}
}

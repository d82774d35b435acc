/*
 * One ad-click failure with four string fields. It is stored and reported as a JSON object with
 * the keys clickId, cId, errorCode and errorData.
 */
package com.zenlanor.monetization.cyads.abnormalmanager;

import com.zenlanor.monetization.cyads.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class ClickErrorEntity extends BaseErrorEntity {

	private String clickId;
	private String cId;
	private String errorCode;
	private String errorData;

	/**
	 * No-argument form used by ClickErrorGroup.createEntity when restoring from the cache.
	 * fromJsonObj then fills the fields.
	 */
	public ClickErrorEntity() {
		super();
	}

	public ClickErrorEntity(String clickId, String cId, String errorCode, String errorData) {
		super();
		this.clickId = clickId;
		this.cId = cId;
		this.errorCode = errorCode;
		this.errorData = errorData;
	}

	@Override
	public final void fromJsonObj(JSONObject jsonObj) {
		// A missing key stops reading at that point, leaving that field and the later ones null.
		// The caller still adds the entity to its group.
		try {
			this.clickId = jsonObj.getString("clickId");
			this.cId = jsonObj.getString("cId");
			this.errorCode = jsonObj.getString("errorCode");
			this.errorData = jsonObj.getString("errorData");
		} catch (JSONException ex) {
			LogUtils.LogE("AdsClickErrorEntity", ex.toString());
		}
	}

	@Override
	public final JSONObject toJsonObj() {
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("clickId", this.clickId);
			jsonObj.put("cId", this.cId);
			jsonObj.put("errorCode", this.errorCode);
			jsonObj.put("errorData", this.errorData);
		} catch (JSONException ex) {
			LogUtils.LogE("AdsClickErrorEntity", ex.toString());
		}
		return jsonObj;
	}
}

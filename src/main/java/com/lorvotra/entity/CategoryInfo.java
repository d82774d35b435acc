package com.lorvotra.entity;

import org.json.JSONObject;

/**
 * One category of a categories reply: its main type (1 apps, 2 games), its own type code and its name.
 */
public final class CategoryInfo {
	public final int mainTypeCode;
	public final int typeCode;
	public final String mainTypeName;

	public CategoryInfo(JSONObject jo) {
		mainTypeCode = jo.optInt("mtypecode");
		typeCode = jo.optInt("typecode");
		mainTypeName = jo.optString("mtypename");
	}
}

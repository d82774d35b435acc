package com.lorvotra.entity;

import org.json.JSONObject;

/**
 * One item of FunnypicList. Nothing in the program reads an item's fields, so it holds none; its JSON
 * object may be null.
 */
public final class FunnypicBean {

	public FunnypicBean(JSONObject jo) {
	}
}

/*
 * Builds a list of FunnypicBean from the "data" array of a JSON object, one bean per element. A
 * missing or non-array "data" leaves the list empty.
 */
package com.lorvotra.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FunnypicList implements Serializable {
	private static final long serialVersionUID = -7666275861460437889L;
	/**
	 * Marked transient, so Java serialization does not write this list.
	 */
	public transient List<FunnypicBean> funnypics = new ArrayList<FunnypicBean>();

	public FunnypicList(JSONObject jo) {
		JSONArray ja= jo.optJSONArray("data");
		if (ja != null) {
			parseFunnypics(ja);
		}
	}
	
	private void parseFunnypics(JSONArray array) {
		int length = array.length();
		for(int i=0; i<length; i++) {
			funnypics.add(new FunnypicBean(array.optJSONObject(i)));
		}
	}

	public FunnypicList(){}
}

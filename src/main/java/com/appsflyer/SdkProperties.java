/*
 * Process-wide singleton that holds string properties in a HashMap, along with an initialized
 * flag, a generic flag and a referrer. getReferrer prefers the in-memory referrer; otherwise it
 * reads "referrer" from the private "appsflyer-data" shared preferences and returns null if that
 * is absent. getBooleanProperty parses stored strings with Boolean.valueOf.
 */
package com.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public final class SdkProperties {

	private Map<String,String> properties;

	private SdkProperties(){
		this.properties = new HashMap<String, String>();
	}

	private static SdkProperties instance = new SdkProperties();

	public static SdkProperties getInstance() {
		return instance;
	}
	
	private boolean initialized;

	private boolean flagSet;
	
	private String referrer;
	
	public final String getReferrer(Context ctx) {
		// A referrer set through setReferrer always wins over the stored one, and the stored value
		// is read fresh on each call.
		if (referrer!=null) return referrer;
		SharedPreferences prefs = ctx.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE);
		return prefs.getString("referrer", null);
	}

    public final String getProperty(String key) {
        return this.properties.get(key);
    }

    public final void setProperty(String key, String value) {
        this.properties.put(key, value);
    }

    public final boolean getBooleanProperty(String key, boolean defaultValue){
        String value = this.getProperty(key);
        if (value!=null) {
            // Any non-null value other than "true" (in any letter case) gives false, not the
            // default; for example "yes" returns false.
            return Boolean.valueOf(value);
        } else {
            return defaultValue;
        }
    }

	protected final void markInitialized() {
		this.initialized = true;
	}

	protected final void setReferrer(String referrer) {
		this.referrer = referrer;
	}

	protected final boolean isFlagSet() {
		return this.flagSet;
	}

	protected final void setFlag() {
		this.flagSet = true;
	}
		
}

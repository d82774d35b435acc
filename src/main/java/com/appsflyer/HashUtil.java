/*
 * Builds a hex SHA-1 signature from three map entries. It takes the first seven characters of
 * appsflyerKey, the first seven of uid and the last seven of af_timestamp, joins them, and hashes
 * the result as UTF-8. toHex turns the 20 digest bytes into 40 lowercase hex characters.
 */
package com.appsflyer;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Formatter;
import java.util.Map;

public final class HashUtil {

	public static String buildSignature(final Map<String, String> map) {
		String appsflyerKey = map.get("appsflyerKey");
		String afTimestamp = map.get("af_timestamp");
		String uid = map.get("uid");

        String result = null;

		try {
			MessageDigest msgDgst = MessageDigest.getInstance("SHA-1");
			msgDgst.reset();
			
			// If any of the three values is missing or shorter than seven characters, this throws
			// NullPointerException or StringIndexOutOfBoundsException, and neither is caught here.
			String msg = appsflyerKey.substring(0, 7)
					+ uid.substring(0, 7)
					+ afTimestamp.substring(afTimestamp.length() - 7);
			msgDgst.update(msg.getBytes("UTF-8"));
			byte[] ds = msgDgst.digest();
			
			result = toHex(ds);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// Null only when SHA-1 or UTF-8 is unavailable on the platform.
		return result;
	}
	
	private static String toHex(byte[] bytes) {
		Formatter formatter = new Formatter();
		for (byte b : bytes) {
			// %02x on a Byte pads to two digits and prints negative bytes as unsigned, so -1
			// becomes ff.
			formatter.format("%02x", b);
		}
        String result = formatter.toString();
        formatter.close();
		return result;
	}
	
}

/*
 * Hashes a string with MD5 and returns the digest as lowercase hex, or an empty string when the
 * platform offers no MD5 implementation.
 */
package com.lorvotra.analysis.digest;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Utils
{
	public static String md5(String src)
	{
		String hex = "";
		try
		{
			MessageDigest messagedigest = MessageDigest.getInstance("MD5");
			// getBytes() uses the platform default charset, so the digest of non-ASCII text
			// depends on that charset; a null src throws NullPointerException here.
			messagedigest.update(src.getBytes());
			byte digestBytes[] = messagedigest.digest();
			StringBuffer stringbuffer = new StringBuffer();
			for (int i = 0; i < digestBytes.length; i++)
			{
				int value = 0xff & digestBytes[i];
				// The 0xff mask turns a negative byte into 0 to 255, e.g. -13 becomes 243, written
				// as "f3". Padding makes every byte give two characters, e.g. 10 gives "0a" and
				// not "a", so the 16-byte digest always gives 32 characters.
				if (value < 16)
					stringbuffer.append("0");
				stringbuffer.append(Integer.toHexString(value));
			}

			hex = stringbuffer.toString();

		}
		catch (NoSuchAlgorithmException nosuchalgorithmexception)
		{
			nosuchalgorithmexception.printStackTrace();
		}
		return hex;
	}
}

package com.galrevia.main.lib;

import java.security.MessageDigest;

public class CLUtil {
	/**
	 * Lower-case hex MD5 of the text, as the web service checks its hashstring.
	 */
	public static String md5(String text) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			StringBuilder hex = new StringBuilder();
			for (byte b : digest.digest(text.getBytes("UTF-8"))) {
				// %02x keeps leading zeros and maps negative bytes to two digits, so the result is
				// always 32 characters. For example, byte 0x0a gives "0a".
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			// Checked exceptions, and a null text, surface as RuntimeException.
			throw new RuntimeException(e);
		}
	}
}

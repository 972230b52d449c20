package com.renvofen.mmc.year2017;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

/**
 * The type Device id.
 */
public final class DeviceId {
	
	/** The app context. */
	static Context appContext;

	/** The random Id kept for this process. */
	private static String randomId;

	/**
	 * Instantiates a new Device id.
	 *
	 * @param c the context
	 */
	public DeviceId(Context c) {
		
		appContext = c;
	}

	/**
	 * Get device uid string.
	 *
	 * @return the string
	 */
	public static String getDeviceUid() {
		String deviceId = "";
		/* use the android ID */
		deviceId = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
		if ("9774d56d682e549c".equals(deviceId) || deviceId == null) {
			/* use the device ID */
			deviceId = ((TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
			
			
			if (deviceId == null) {
				
				/* use a random Id */
				if (randomId == null) {
					randomId = String.valueOf(new Random().nextLong());
				}
				deviceId = randomId;
				
			}
		}
		// hash with SHA-1
		return sha1Hex(deviceId + "" + "give the package name here");
	}

	/**
	 * Sha 1 hex string.
	 *
	 * @param clear the clear text
	 * @return the string
	 */
	private static String sha1Hex(String clear) {
		MessageDigest sha;
		byte[] bytes = null;
		try {
			sha = MessageDigest.getInstance("SHA-1");
		} catch (NoSuchAlgorithmException e) {
			sha = null;
			e.printStackTrace();
		}
		try {
			bytes = sha.digest(clear.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		StringBuilder hash = new StringBuilder();
		for (byte b : bytes) {
			hash.append(String.format("%02X", b));
		}
		return hash.toString();
	}
}

/*
 * Base class for IntentService subclasses that must finish while the device would otherwise sleep.
 * A receiver calls acquireWakeLock before starting the service, and onHandleIntent releases one
 * hold after doWork, even if doWork throws. One reference-counted partial wake lock is shared by
 * the whole process, so each acquire needs exactly one release.
 */
package com.renvofen.mmc.daynotes;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

public abstract class WakeIntentService extends IntentService {

	public static void acquireWakeLock(Context ctxt) {
		getWakeLock(ctxt).acquire();
		}
	
	/**
	 * Creates the shared lock on first use; synchronized so that two threads calling at the same
	 * moment cannot create two locks. The context is only used on that first creation.
	 */
	private synchronized static PowerManager.WakeLock getWakeLock(Context ctxt) {
		if (wakeLock == null) {
			PowerManager pm = (PowerManager)ctxt.getSystemService(POWER_SERVICE);
			wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "com.android.voodootv.static");
			wakeLock.setReferenceCounted(true);
			}
		return(wakeLock);
		}
	
	/**
	 * Static so the receiver and the service, which are separate objects, acquire and release the
	 * same lock.
	 */
	private static PowerManager.WakeLock wakeLock = null;
	
	public WakeIntentService(String name) {
		super(name);
		}
	
	@Override
	final protected void onHandleIntent(Intent intent) {
		try {
			doWork();
			}
		finally {
			WakeIntentService.getWakeLock(WakeIntentService.this).release();
			}
		}
	abstract void doWork();

	}

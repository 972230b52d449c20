/*
 * Selects which Google Analytics tracker configuration getTracker builds.
 */
package com.renvofen.mmc.year2017;

public enum TrackerType {
	APP_TRACKER,
	GLOBAL_TRACKER,
	ECOMMERCE_TRACKER,
}

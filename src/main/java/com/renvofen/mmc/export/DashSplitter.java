/*
 * Returns the third dash-separated part; fewer parts throw ArrayIndexOutOfBoundsException.
 */
package com.renvofen.mmc.export;

public final class DashSplitter {
    public static String getThirdSegment(String dashed) {
        return dashed.split("-")[2];
    }
}

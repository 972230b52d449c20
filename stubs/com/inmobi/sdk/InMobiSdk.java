// Stand-in for the InMobi SDK entry point InMobiSdk: nothing to set up.
package com.inmobi.sdk;

import android.content.Context;

public final class InMobiSdk {

    public enum LogLevel {
        DEBUG
    }

    private InMobiSdk() {
    }

    public static void setLogLevel(LogLevel level) {
    }

    public static void init(Context context, String accountId) {
    }
}

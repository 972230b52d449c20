// Stand-in for the Play licensing (LVL) LicenseCheckerCallback.
package com.google.android.a.a;

public interface m {

    /** allow(reason). */
    void a(int reason);

    /** dontAllow(reason): 291 = retry, 561 = not licensed. */
    void b(int reason);

    /** applicationError(errorCode). */
    void c(int errorCode);
}

// Stand-in for android-async-http's AsyncHttpResponseHandler. Both hooks run on the main thread:
// a(byte[] body) on a 2xx answer (onSuccess), and the failure hook b(int status, byte[] body) on any other
// status (body may be null) or on an I/O failure (status 0, body null). Both do nothing unless overridden.
package com.a.a.a;

public class g {

    /** onSuccess. */
    public void a(byte[] body) {
    }

    /** onFailure. */
    public void b(int status, byte[] body) {
    }
}

// Stand-in for android-async-http's AsyncHttpResponseHandler. Both hooks run on the main thread:
// onSuccess(byte[] body) on a 2xx answer, and the failure hook onFailure(int status, byte[] body) on any other
// status (body may be null) or on an I/O failure (status 0, body null). Both do nothing unless overridden.
package com.loopj.android.http;

public class AsyncHttpResponseHandler {

    public void onSuccess(byte[] body) {
    }

    public void onFailure(int status, byte[] body) {
    }
}

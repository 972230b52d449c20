// Stand-in for android-async-http's AsyncHttpClient: get(url, handler) is a plain GET over HttpURLConnection on
// a background thread; the answer is handed to the handler (AsyncHttpResponseHandler) on the main thread.
package com.loopj.android.http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Each call runs on its own new thread and makes a single attempt, with fixed 15-second timeouts
 * and no headers or parameters, unlike android-async-http, which pools and retries requests.
 */
public class AsyncHttpClient {

    private static final int TIMEOUT_MS = 15000;

    public void get(final String url, final AsyncHttpResponseHandler handler) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                int status = 0;
                byte[] body = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(TIMEOUT_MS);
                    connection.setReadTimeout(TIMEOUT_MS);
                    try {
                        status = connection.getResponseCode();
                        body = read(status >= 400 ? connection.getErrorStream() : connection.getInputStream());
                    } finally {
                        connection.disconnect();
                    }
                } catch (IOException e) {
                    status = 0;
                    body = null;
                }
                final int finalStatus = status;
                final byte[] finalBody = body;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (finalStatus >= 200 && finalStatus < 300) {
                            handler.onSuccess(finalBody);
                        } else {
                            handler.onFailure(finalStatus, finalBody);
                        }
                    }
                });
            }
        }).start();
    }

    private static byte[] read(InputStream in) throws IOException {
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}

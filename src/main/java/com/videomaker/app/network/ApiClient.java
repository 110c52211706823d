/*
 * Lazily creates and hands out one process-wide wrapper around an AsyncHttpClient, built on the
 * first getInstance call.
 */
package com.videomaker.app.network;

import com.loopj.android.http.AsyncHttpClient;

/**
 * One shared loopj client.
 */
public class ApiClient {
    private static ApiClient instance;
    public final AsyncHttpClient client = new AsyncHttpClient();

    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }
}

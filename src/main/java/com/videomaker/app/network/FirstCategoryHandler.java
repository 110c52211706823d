/*
 * Bridges loopj's text response callbacks to an ApiResultListener; the headers and, on failure,
 * the throwable go no further.
 */
package com.videomaker.app.network;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * Passes the status code and body text of a response on to the listener.
 */
public class FirstCategoryHandler extends TextHttpResponseHandler {
    /**
     * Set once in the constructor; it receives every callback this handler gets.
     */
    public final ApiResultListener listener;

    public FirstCategoryHandler(ApiClient apiClient, ApiResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        listener.onSuccess(statusCode, responseString);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        listener.onFailure(statusCode, responseString);
    }
}

/*
 * Callback pair that receives an HTTP status code with the response body text.
 */
package com.videomaker.app.network;

public interface ApiResultListener {
    void onSuccess(int status, String result);

    void onFailure(int status, String result);
}

/*
 * Adds nothing to FirstCategoryHandler: the same listener forwarding under another type.
 */
package com.videomaker.app.network;

public class SecondCategoryHandler extends FirstCategoryHandler {
    public SecondCategoryHandler(ApiClient apiClient, ApiResultListener listener) {
        super(apiClient, listener);
    }
}

/*
 * Adds nothing to FirstCategoryHandler: the same listener forwarding under another type.
 */
package com.videomaker.app.network;

public class ThirdCategoryHandler extends FirstCategoryHandler {
    public ThirdCategoryHandler(ApiClient apiClient, ApiResultListener listener) {
        super(apiClient, listener);
    }
}

package com.wa.sdk.common.model;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * Routes activity results to the callback registered for their request code.
 */
public final class WACallbackManager {
    private static final WACallbackManager instance = new WACallbackManager();

    private final Map<Integer, WACallbackManagerImpl.Callback> callbacks = new HashMap<>();

    private WACallbackManager() {
    }

    public static WACallbackManager getInstance() {
        return instance;
    }

    public synchronized void registerCallbackImpl(int requestCode, WACallbackManagerImpl.Callback callback) {
        callbacks.put(requestCode, callback);
    }

    /**
     * @return false when no callback is registered for requestCode
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        WACallbackManagerImpl.Callback callback;
        synchronized (this) {
            callback = callbacks.get(requestCode);
        }
        return callback != null && callback.onActivityResult(resultCode, data);
    }
}

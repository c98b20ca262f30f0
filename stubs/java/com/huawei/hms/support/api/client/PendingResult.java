package com.huawei.hms.support.api.client;

/**
 * Stand-in for HMS's pending result: already complete, so the callback runs at once.
 */
public class PendingResult<R> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback<R> callback) {
        callback.onResult(result);
    }
}

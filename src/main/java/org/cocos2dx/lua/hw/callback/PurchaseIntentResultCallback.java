/*
 * Receives a purchase intent request's outcome: its result or its failure.
 */
package org.cocos2dx.lua.hw.callback;

import com.huawei.hms.iap.entity.PurchaseIntentResult;

public interface PurchaseIntentResultCallback {
    void onSuccess(PurchaseIntentResult result);

    void onFail(Exception e);
}

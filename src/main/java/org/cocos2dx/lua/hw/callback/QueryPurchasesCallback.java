/*
 * Receives an owned purchases query's outcome: its result or its failure.
 */
package org.cocos2dx.lua.hw.callback;

import com.huawei.hms.iap.entity.OwnedPurchasesResult;

public interface QueryPurchasesCallback {
    void onSuccess(OwnedPurchasesResult result);

    void onFail(Exception exp);
}

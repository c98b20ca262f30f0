/*
 * Receives a product info query's outcome: its result or its failure.
 */
package org.cocos2dx.lua.hw.callback;

import com.huawei.hms.iap.entity.ProductInfoResult;

public interface ProductInfoCallback {
    void onSuccess(ProductInfoResult result);

    void onFail(Exception e);
}

package com.huawei.updatesdk.service.otaupdate;

import android.content.Intent;

/**
 * Stand-in for HMS's update check callback.
 */
public interface CheckUpdateCallBack {
    void onUpdateInfo(Intent intent);

    void onMarketInstallInfo(Intent intent);

    void onMarketStoreError(int rtnCode);

    void onUpdateStoreError(int rtnCode);
}

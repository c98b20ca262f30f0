package com.huawei.hms.jos;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

/**
 * Stand-in for HMS's app update client. Its market offers the versionCode in the system property
 * MARKET_VERSION_CODE; without it, nothing newer than the installed app.
 */
public class AppUpdateClient {
    public static final String MARKET_VERSION_CODE = "hms.market.versionCode";

    /**
     * Status 7 with the offered version under "updatesdk_update_info" when it is newer than the
     * app's versionCode, else status 3.
     */
    public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
        int installed;
        try {
            installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            callBack.onUpdateStoreError(-1);
            return;
        }
        int offered = Integer.getInteger(MARKET_VERSION_CODE, installed);
        Intent info = new Intent().putExtra("status", offered > installed ? 7 : 3);
        if (offered > installed) {
            info.putExtra("updatesdk_update_info", new ApkUpgradeInfo(offered));
        }
        callBack.onUpdateInfo(info);
    }

    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
        new AlertDialog.Builder(context)
                .setMessage("New version " + info.getVersionCode())
                .setCancelable(!forceUpdate)
                .setPositiveButton("OK", null)
                .show();
    }
}

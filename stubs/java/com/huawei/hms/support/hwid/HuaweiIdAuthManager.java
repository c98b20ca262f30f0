package com.huawei.hms.support.hwid;

import android.app.Activity;

import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

/**
 * Stand-in for HMS's account manager (a sign-in service, not rebuilt): it keeps the account that
 * the account page signed in last.
 */
public class HuaweiIdAuthManager {
    private static AuthHuaweiId authResult;

    public static HuaweiIdAuthService getService(Activity activity, HuaweiIdAuthParams params) {
        return new HuaweiIdAuthService();
    }

    /**
     * The signed-in account, or null.
     */
    public static AuthHuaweiId getAuthResult() {
        return authResult;
    }

    public static void setAuthResult(AuthHuaweiId account) {
        authResult = account;
    }
}

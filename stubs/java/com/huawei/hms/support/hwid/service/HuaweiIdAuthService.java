package com.huawei.hms.support.hwid.service;

import android.content.Intent;

/**
 * Stand-in for HMS's sign-in service. The account page that its intent opens answers with the
 * extra "HUAWEIID_SIGNIN_RESULT", which HuaweiIdAuthResult.fromJson reads.
 */
public class HuaweiIdAuthService {
    public static final String ACTION_SIGN_IN = "hms.stub.SIGN_IN";

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }
}

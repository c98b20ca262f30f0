package com.huawei.hms.support.api.game;

import android.content.Intent;

import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

/**
 * Stand-in for HMS's game API (a game service, not rebuilt).
 */
public class HuaweiGame {
    public static final String ACTION_CERTIFY = "hms.stub.CERTIFY";
    public static final int ALREADY_CERTIFIED = 7404;

    public static class HuaweiGameApi {
        /**
         * Status 0 with the certification page while the signed-in account is not real-name
         * verified; ALREADY_CERTIFIED once it is.
         */
        public static PendingResult<CertificateIntentResult> getPlayerCertificationIntent(HuaweiApiClient client) {
            AuthHuaweiId account = HuaweiIdAuthManager.getAuthResult();
            if (account != null && account.isRealName()) {
                return new PendingResult<>(new CertificateIntentResult(new Status(ALREADY_CERTIFIED, null)));
            }
            return new PendingResult<>(new CertificateIntentResult(new Status(0, new Intent(ACTION_CERTIFY))));
        }
    }
}

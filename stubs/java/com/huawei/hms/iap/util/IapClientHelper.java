package com.huawei.hms.iap.util;

import android.content.Intent;

/**
 * Stand-in for HMS in-app purchases' helper: a page's answer carries its code in "returnCode";
 * no answer reads as -1.
 */
public class IapClientHelper {
    public static int parseRespCodeFromIntent(Intent data) {
        return data == null ? -1 : data.getIntExtra("returnCode", -1);
    }
}

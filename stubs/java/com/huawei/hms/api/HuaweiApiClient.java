package com.huawei.hms.api;

import android.app.Activity;

/**
 * Stand-in for HMS's API client: it connects once HMS has been set up for the activity's
 * application.
 */
public class HuaweiApiClient {
    public boolean connect(Activity activity) {
        return HuaweiMobileServicesUtil.application == activity.getApplication();
    }
}

package com.huawei.hms.api;

import android.app.Application;

/**
 * Stand-in for HMS's set-up: it keeps the application that HMS serves.
 */
public class HuaweiMobileServicesUtil {
    static Application application;

    public static void setApplication(Application app) {
        application = app;
    }
}

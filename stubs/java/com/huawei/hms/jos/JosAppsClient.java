package com.huawei.hms.jos;

/**
 * Stand-in for HMS's app services client: it has nothing to set up.
 */
public class JosAppsClient {
    public void init() {
    }
}

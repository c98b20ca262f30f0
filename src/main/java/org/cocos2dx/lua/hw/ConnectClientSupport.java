package org.cocos2dx.lua.hw;

import android.app.Activity;

import com.huawei.hms.api.HuaweiApiClient;

/**
 * Connects the HuaweiApiClient that the game API calls (real-name certification) need.
 */
public class ConnectClientSupport {
    private static final ConnectClientSupport INSTANCE = new ConnectClientSupport();

    public static ConnectClientSupport get() {
        return INSTANCE;
    }

    /**
     * Hands the connected client to callBack, or null when it cannot connect.
     */
    public void connect(Activity activity, IConnectCallBack callBack) {
        HuaweiApiClient client = new HuaweiApiClient();
        callBack.onResult(client.connect(activity) ? client : null);
    }

    public interface IConnectCallBack {
        void onResult(HuaweiApiClient client);
    }
}

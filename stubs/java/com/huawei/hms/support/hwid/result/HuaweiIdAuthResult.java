package com.huawei.hms.support.hwid.result;

import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for HMS's sign-in result: the account page's answer,
 * {"statusCode": 0, "huaweiId": {account, see AuthHuaweiId}}. Status 0 signs the account in.
 */
public class HuaweiIdAuthResult {
    private String json;
    private Status status;
    private AuthHuaweiId huaweiId;

    public HuaweiIdAuthResult fromJson(String json) throws JSONException {
        JSONObject result = new JSONObject(json);
        status = new Status(result.getInt("statusCode"), null);
        JSONObject account = result.optJSONObject("huaweiId");
        huaweiId = account == null ? null : new AuthHuaweiId(account);
        if (status.getStatusCode() == 0) {
            HuaweiIdAuthManager.setAuthResult(huaweiId);
        }
        this.json = json;
        return this;
    }

    public Status getStatus() {
        return status;
    }

    public AuthHuaweiId getHuaweiId() {
        return huaweiId;
    }

    public String toJson() {
        return json;
    }
}

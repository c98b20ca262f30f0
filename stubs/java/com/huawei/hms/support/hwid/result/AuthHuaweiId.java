package com.huawei.hms.support.hwid.result;

import org.json.JSONObject;

/**
 * Stand-in for HMS's signed-in account, as the account page gives it:
 * {"id", "displayName", "avatarUri", "realName", "adult"}.
 */
public class AuthHuaweiId {
    private final JSONObject account;

    public AuthHuaweiId(JSONObject account) {
        this.account = account;
    }

    public String getId() {
        return account.optString("id");
    }

    public String getDisplayName() {
        return account.optString("displayName");
    }

    public String getAvatarUriString() {
        return account.optString("avatarUri");
    }

    public boolean isRealName() {
        return account.optBoolean("realName");
    }

    public boolean isAdult() {
        return account.optBoolean("adult");
    }
}

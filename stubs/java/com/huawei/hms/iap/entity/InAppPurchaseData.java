package com.huawei.hms.iap.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for HMS in-app purchases' purchase record, read from its JSON. A field that the JSON
 * lacks reads as "" or false, or Integer.MIN_VALUE for a number.
 */
public class InAppPurchaseData {
    private final JSONObject json;

    public InAppPurchaseData(String purchaseData) throws JSONException {
        json = new JSONObject(purchaseData);
    }

    public long getApplicationId() {
        return json.optLong("applicationId", Integer.MIN_VALUE);
    }

    public boolean isAutoRenewing() {
        return json.optBoolean("autoRenewing");
    }

    public String getOrderID() {
        return json.optString("orderId");
    }

    public String getPackageName() {
        return json.optString("packageName");
    }

    public String getProductId() {
        return json.optString("productId");
    }

    public String getProductName() {
        return json.optString("productName");
    }

    public long getPurchaseTime() {
        return json.optLong("purchaseTime", Integer.MIN_VALUE);
    }

    public int getPurchaseState() {
        return json.optInt("purchaseState", Integer.MIN_VALUE);
    }

    public String getDeveloperPayload() {
        return json.optString("developerPayload");
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken");
    }

    public int getPurchaseType() {
        return json.optInt("purchaseType", Integer.MIN_VALUE);
    }

    public String getCurrency() {
        return json.optString("currency");
    }

    public long getPrice() {
        return json.optLong("price", Integer.MIN_VALUE);
    }

    public String getCountry() {
        return json.optString("country");
    }

    public String getLastOrderId() {
        return json.optString("lastOrderId");
    }

    public String getProductGroup() {
        return json.optString("productGroup");
    }

    public long getOriPurchaseTime() {
        return json.optLong("oriPurchaseTime", Integer.MIN_VALUE);
    }

    public String getSubscriptionId() {
        return json.optString("subscriptionId");
    }

    public int getQuantity() {
        return json.optInt("quantity", Integer.MIN_VALUE);
    }

    public long getDaysLasted() {
        return json.optLong("daysLasted", Integer.MIN_VALUE);
    }

    public long getNumOfPeriods() {
        return json.optLong("numOfPeriods", Integer.MIN_VALUE);
    }

    public long getNumOfDiscount() {
        return json.optLong("numOfDiscount", Integer.MIN_VALUE);
    }

    public long getExpirationDate() {
        return json.optLong("expirationDate", Integer.MIN_VALUE);
    }

    public int getExpirationIntent() {
        return json.optInt("expirationIntent", Integer.MIN_VALUE);
    }

    public int getRetryFlag() {
        return json.optInt("retryFlag", Integer.MIN_VALUE);
    }

    public int getIntroductoryFlag() {
        return json.optInt("introductoryFlag", Integer.MIN_VALUE);
    }

    public int getTrialFlag() {
        return json.optInt("trialFlag", Integer.MIN_VALUE);
    }

    public long getCancelTime() {
        return json.optLong("cancelTime", Integer.MIN_VALUE);
    }

    public int getCancelReason() {
        return json.optInt("cancelReason", Integer.MIN_VALUE);
    }

    public String getAppInfo() {
        return json.optString("appInfo");
    }

    public int getNotifyClosed() {
        return json.optInt("notifyClosed", Integer.MIN_VALUE);
    }

    public int getRenewStatus() {
        return json.optInt("renewStatus", Integer.MIN_VALUE);
    }

    public int getPriceConsentStatus() {
        return json.optInt("priceConsentStatus", Integer.MIN_VALUE);
    }

    public long getRenewPrice() {
        return json.optLong("renewPrice", Integer.MIN_VALUE);
    }

    public boolean isSubValid() {
        return json.optBoolean("subIsvalid");
    }

    public int getCancelledSubKeepDays() {
        return json.optInt("cancelledSubKeepDays", Integer.MIN_VALUE);
    }

    public int getKind() {
        return json.optInt("kind", Integer.MIN_VALUE);
    }

    public String getDeveloperChallenge() {
        return json.optString("developerChallenge");
    }

    public int getConsumptionState() {
        return json.optInt("consumptionState", Integer.MIN_VALUE);
    }

    public int getAcknowledged() {
        return json.optInt("acknowledged", Integer.MIN_VALUE);
    }

    public String getPayOrderId() {
        return json.optString("payOrderId");
    }

    public String getPayType() {
        return json.optString("payType");
    }

    public int getDeferFlag() {
        return json.optInt("deferFlag", Integer.MIN_VALUE);
    }

    public String getOriSubscriptionId() {
        return json.optString("oriSubscriptionId");
    }

    public int getCancelWay() {
        return json.optInt("cancelWay", Integer.MIN_VALUE);
    }

    public long getCancellationTime() {
        return json.optLong("cancellationTime", Integer.MIN_VALUE);
    }

    public long getResumeTime() {
        return json.optLong("resumeTime", Integer.MIN_VALUE);
    }
}

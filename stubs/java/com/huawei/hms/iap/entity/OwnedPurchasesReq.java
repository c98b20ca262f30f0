package com.huawei.hms.iap.entity;

/**
 * Stand-in for HMS in-app purchases' owned-purchases query; the stand-in answers all in one page.
 */
public class OwnedPurchasesReq {
    private int priceType;
    private String continuationToken;

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public void setContinuationToken(String continuationToken) {
        this.continuationToken = continuationToken;
    }
}

package com.huawei.hms.iap.entity;

import java.util.Locale;

import org.json.JSONObject;

/**
 * Stand-in for HMS in-app purchases' product, from its entry in the stand-in's catalog
 * (iap/catalog.json). Catalog products have no discount, so the original price is the price.
 */
public class ProductInfo {
    private final String productId;
    private final JSONObject product;

    public ProductInfo(String productId, JSONObject product) {
        this.productId = productId;
        this.product = product;
    }

    public String getProductId() {
        return productId;
    }

    public int getPriceType() {
        return product.optInt("priceType");
    }

    public String getPrice() {
        return String.format(Locale.ROOT, "%s %.2f", getCurrency(), getMicrosPrice() / 1e6);
    }

    public long getMicrosPrice() {
        return product.optLong("microsPrice");
    }

    public String getOriginalLocalPrice() {
        return getPrice();
    }

    public long getOriginalMicroPrice() {
        return product.optLong("microsPrice");
    }

    public String getCurrency() {
        return product.optString("currency");
    }

    public String getProductName() {
        return product.optString("productName");
    }

    public String getProductDesc() {
        return product.optString("productDesc");
    }

    public String getSubPeriod() {
        return product.optString("subPeriod");
    }

    public String getSubSpecialPrice() {
        return product.optString("subSpecialPrice");
    }

    public long getSubSpecialPriceMicros() {
        return product.optLong("subSpecialPriceMicros");
    }

    public String getSubSpecialPeriod() {
        return product.optString("subSpecialPeriod");
    }

    public int getSubSpecialPeriodCycles() {
        return product.optInt("subSpecialPeriodCycles");
    }

    public String getSubFreeTrialPeriod() {
        return product.optString("subFreeTrialPeriod");
    }

    public String getSubGroupId() {
        return product.optString("subGroupId");
    }

    public String getSubGroupTitle() {
        return product.optString("subGroupTitle");
    }

    public int getSubProductLevel() {
        return product.optInt("subProductLevel");
    }

    @Override
    public String toString() {
        return productId + " " + product;
    }
}

package com.huawei.hms.iap.entity;

import java.util.List;

/**
 * Stand-in for HMS in-app purchases' product query answer.
 */
public class ProductInfoResult {
    private final List<ProductInfo> productInfoList;

    public ProductInfoResult(List<ProductInfo> productInfoList) {
        this.productInfoList = productInfoList;
    }

    public List<ProductInfo> getProductInfoList() {
        return productInfoList;
    }
}

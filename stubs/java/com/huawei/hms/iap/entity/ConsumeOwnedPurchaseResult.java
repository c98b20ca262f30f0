package com.huawei.hms.iap.entity;

/**
 * Stand-in for HMS in-app purchases' consume answer; success alone tells it.
 */
public class ConsumeOwnedPurchaseResult {
}

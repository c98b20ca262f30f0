/*
 * Carries a purchase result in public fields: a status code and message, a flag for results that
 * come from earlier orders, and an optional receipt. setData copies every attribute of an
 * InAppPurchaseData into a new Data instance, so the receipt is a flat snapshot rather than a
 * reference to the library object. The fixed methon value tells this object apart from
 * ProductList, whose methon holds a different string.
 */
package org.cocos2dx.lua.hw.data;

import com.huawei.hms.iap.entity.InAppPurchaseData;

public class HWPayResult { // 鸿蒙Pay回调
    public String methon = "hw_pay_result";
    public int code = -1; // 支付结束返回的code
    public String msg = ""; // 支付结束返回的msg
    public boolean bLastOrder = false; // 是之前的订单通知过来的支付结果
    /**
     * Stays null until setData is called with a non-null argument.
     */
    public Data data; // 回执数据

    /**
     * Inner (non-static) class, so each instance needs an enclosing HWPayResult; setData supplies
     * it implicitly.
     */
    public class Data {
        public long applicationId = 0;
        public boolean autoRenewing = false;
        public String orderId = "";
        public String packageName = "";
        public String productId = "";
        public String productName = "";
        /**
         * Integer.MIN_VALUE widens into this long field as -2147483648, not Long.MIN_VALUE, and
         * the same holds for every long field given that default. setData overwrites all of these
         * defaults, so they show only on a Data built some other way.
         */
        public long purchaseTime = Integer.MIN_VALUE;
        public int purchaseState = 0;
        public String developerPayload = "";
        public String purchaseToken = "";
        public int purchaseType = Integer.MIN_VALUE;
        public String currency = "";
        public long price = 0;
        public String country = "";
        public String lastOrderId = "";
        public String productGroup = "";
        public long oriPurchaseTime = Integer.MIN_VALUE;
        public String subscriptionId = "";
        public int quantity = Integer.MIN_VALUE;
        public long daysLasted = Integer.MIN_VALUE;
        public long numOfPeriods = Integer.MIN_VALUE;
        public long numOfDiscount = Integer.MIN_VALUE;
        public long expirationDate = Integer.MIN_VALUE;
        public int expirationIntent = Integer.MIN_VALUE;
        public int retryFlag = Integer.MIN_VALUE;
        public int introductoryFlag = Integer.MIN_VALUE;
        public int trialFlag = Integer.MIN_VALUE;
        public long cancelTime = Integer.MIN_VALUE;
        public int cancelReason = Integer.MIN_VALUE;
        public String appInfo = "";
        public int notifyClosed = Integer.MIN_VALUE;
        public int renewStatus = Integer.MIN_VALUE;
        public int priceConsentStatus = Integer.MIN_VALUE;
        public long renewPrice = Integer.MIN_VALUE;
        public boolean subIsvalid = false;
        public int cancelledSubKeepDays = Integer.MIN_VALUE;
        public int kind = Integer.MIN_VALUE;
        public String developerChallenge = "";
        public int consumptionState = Integer.MIN_VALUE;
        public int acknowledged = Integer.MIN_VALUE;
        public String payOrderId = "";
        public String payType = "";
        public int deferFlag = Integer.MIN_VALUE;
        public String oriSubscriptionId = "";
        public int cancelWay = Integer.MIN_VALUE;
        public long cancellationTime = Integer.MIN_VALUE;
        public long resumeTime = Integer.MIN_VALUE;
    }

    /**
     * Replaces data with a fresh Data whenever obj is non-null and assigns every one of its
     * fields, so nothing from an earlier receipt survives. String fields receive whatever the
     * getters return, in place of the empty-string defaults.
     */
    public void setData(InAppPurchaseData obj){
        // A null argument leaves data as it was: null on a new object, or the previous receipt if
        // setData already ran.
        if (obj == null) {
            return;
        }
        data = new Data();
        data.applicationId = obj.getApplicationId(); // 返回此购买所属的应用 ID 或应用组 ID
        data.autoRenewing = obj.isAutoRenewing(); // 返回此购买的自动续订状态
        data.orderId = obj.getOrderID(); // 返回此购买的订单 ID
        data.packageName = obj.getPackageName(); // 返回此购买所属的应用包名
        data.productId = obj.getProductId(); // 返回此购买的产品 ID
        data.productName = obj.getProductName(); // 返回此购买的产品名称
        data.purchaseTime = obj.getPurchaseTime(); // 返回此购买的交易时间
        data.purchaseState = obj.getPurchaseState(); // 返回此购买的交易状态
        data.developerPayload = obj.getDeveloperPayload(); // 返回此购买中的开发者信息
        data.purchaseToken = obj.getPurchaseToken(); // 返回此购买的购买令牌
        data.purchaseType = obj.getPurchaseType(); // 返回此购买的购买类型
        data.currency = obj.getCurrency(); // 返回此购买的价格货币符号，如印度卢比的 INR
        // For example, a price of 600 with currency CNY means 6.00 yuan; renewPrice uses the same
        // unit.
        data.price = obj.getPrice(); // 返回此购买的价格，单位为分
        data.country = obj.getCountry(); // 返回此购买的国家码，如中国的 CN
        data.lastOrderId = obj.getLastOrderId(); // 返回最后一次订阅 (包括订阅续订) 的订单 ID
        data.productGroup = obj.getProductGroup(); // 返回此购买所属的产品组 ID
        data.oriPurchaseTime = obj.getOriPurchaseTime(); // 返回第一次订阅的交易时间
        data.subscriptionId = obj.getSubscriptionId(); // 返回此购买所属的订阅 ID。例如，如果用户订阅了 CP 的体育节目，则 SubscriptionId 是该体育节目的 ID
        data.quantity = obj.getQuantity(); // 返回购买的产品数量
        data.daysLasted = obj.getDaysLasted(); // 返回此购买的有效天数
        data.numOfPeriods = obj.getNumOfPeriods(); // 返回此购买有效时的总期数
        data.numOfDiscount = obj.getNumOfDiscount(); // 返回此购买试用期的有效期
        data.expirationDate = obj.getExpirationDate(); // 返回此购买的到期时间
        data.expirationIntent = obj.getExpirationIntent(); // 返回此购买的到期原因
        data.retryFlag = obj.getRetryFlag(); // 返回此购买是不是在重试期
        data.introductoryFlag = obj.getIntroductoryFlag(); // 返回此购买中是否应用推广
        data.trialFlag = obj.getTrialFlag(); // 返回此购买是否在试用期中
        data.cancelTime = obj.getCancelTime(); // 返回此购买的取消时间
        data.cancelReason = obj.getCancelReason(); // 返回此购买的取消原因
        data.appInfo = obj.getAppInfo(); // 返回此购买中的 appInfo
        data.notifyClosed = obj.getNotifyClosed(); // 返回用户是否关闭此购买的扣费通知
        data.renewStatus = obj.getRenewStatus(); // 返回此购买的续订状态
        data.priceConsentStatus = obj.getPriceConsentStatus(); // 返回用户对其购买的新价格的同意状态
        data.renewPrice = obj.getRenewPrice(); // 返回此购买的续订价格，单位为分
        data.subIsvalid = obj.isSubValid(); // 返回此购买的有效性
        data.cancelledSubKeepDays = obj.getCancelledSubKeepDays(); // 返回取消订阅后订阅保留的时长
        data.kind = obj.getKind(); // 返回此购买的类型，如消耗品类型
        data.developerChallenge = obj.getDeveloperChallenge(); // 返回此购买的挑战
        data.consumptionState = obj.getConsumptionState(); // 返回此购买的消费状态
        data.acknowledged = obj.getAcknowledged(); // 返回此购买的交付状态
        data.payOrderId = obj.getPayOrderId(); // 返回此购买的支付订单 ID
        data.payType = obj.getPayType(); // 返回此购买的支付方法
        data.deferFlag = obj.getDeferFlag(); // 返回此购买是否已延期，-1：未延期，1：已延期
        data.oriSubscriptionId = obj.getOriSubscriptionId(); // 返回升级接口传入的旧订阅商品id
        data.cancelWay = obj.getCancelWay(); // 返回取消订阅的方式
        data.cancellationTime = obj.getCancellationTime(); // 返回订阅取消的时间，它是自 1970 年 1 月 1 日开始计算的时间戳
        data.resumeTime = obj.getResumeTime(); // 返回订阅恢复的时间，它是自 1970 年 1 月 1 日开始计算的时间戳
    }

}

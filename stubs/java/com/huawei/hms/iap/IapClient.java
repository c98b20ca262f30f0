/*
 * Unlike HMS, whose purchases are answered by its billing server and the user's payment page, this
 * stub answers from a catalog resource and its own static fields. So pending, paid and the owned
 * orders are shared by every IapClient in the process.
 */
package com.huawei.hms.iap;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseIntentWithPriceReq;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.api.client.Status;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for HMS in-app purchases (a billing service, not rebuilt). It sells the products of
 * iap/catalog.json, signs its payment data with iap/private_key.txt as the billing server would,
 * and keeps the owned orders for the whole process. Its payment page answers unpaid (60000);
 * only a test sets paid.
 */
public class IapClient {
    public static final String ACTION_PAY = "hms.stub.PAY";
    public static final int CANCELED = 60000;
    public static final int PARAM_ERROR = 60001;
    public static final int ALREADY_OWNED = 60051;
    public static final int NOT_OWNED = 60052;

    /** purchaseToken → owned, unconsumed order */
    private static final Map<String, Map<String, Object>> OWNED = new LinkedHashMap<>();
    /** the order whose payment page is open */
    private static Map<String, Object> pending;
    private static boolean paid;

    private final Activity activity;

    IapClient(Activity activity) {
        this.activity = activity;
    }

    /**
     * Answers the requested products that the catalog holds; unknown ids are left out.
     */
    public Task<ProductInfoResult> obtainProductInfo(ProductInfoReq req) {
        if (req.getProductIds() == null || req.getProductIds().isEmpty()) {
            return failure(PARAM_ERROR);
        }
        JSONObject catalog = catalog();
        List<ProductInfo> products = new ArrayList<>();
        for (String productId : req.getProductIds()) {
            JSONObject product = catalog.optJSONObject(productId);
            if (product != null) {
                products.add(new ProductInfo(productId, product));
            }
        }
        return new Task<>(new ProductInfoResult(products), null);
    }

    public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
        JSONObject product = catalog().optJSONObject(req.getProductId());
        if (product == null) {
            return failure(PARAM_ERROR);
        }
        return purchaseIntent(req.getProductId(), product.optString("productName"),
                product.optLong("microsPrice") / 10000, product.optString("currency"), "",
                req.getDeveloperPayload());
    }

    /**
     * The order is built from the request's own fields; amount is in currency units ("6.00").
     */
    public Task<PurchaseIntentResult> createPurchaseIntentWithPrice(PurchaseIntentWithPriceReq req) {
        if (TextUtils.isEmpty(req.getProductId()) || TextUtils.isEmpty(req.getAmount())) {
            return failure(PARAM_ERROR);
        }
        long price;
        try {
            price = new BigDecimal(req.getAmount()).movePointRight(2).longValue();
        } catch (NumberFormatException e) {
            return failure(PARAM_ERROR);
        }
        return purchaseIntent(req.getProductId(), req.getProductName(), price, req.getCurrency(),
                req.getCountry(), req.getDeveloperPayload());
    }

    /**
     * The payment page's answer for the pending order: cancelled unless paid, and then the order
     * is owned.
     */
    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        // The data argument is ignored here. The answer comes from the static pending order and
        // the paid flag, whereas HMS reads the result from the Intent that the payment page
        // returns.
        Map<String, Object> order = pending;
        pending = null;
        if (!paid || order == null) {
            return new PurchaseResultInfo(CANCELED, null, null);
        }
        String purchaseToken = UUID.randomUUID().toString();
        order.put("orderId", UUID.randomUUID().toString());
        order.put("purchaseToken", purchaseToken);
        order.put("purchaseTime", System.currentTimeMillis());
        order.put("purchaseState", 0);
        OWNED.put(purchaseToken, order);
        String purchaseData = new JSONObject(order).toString();
        return new PurchaseResultInfo(0, purchaseData, sign(purchaseData));
    }

    /**
     * The request is ignored, so every owned order comes back. HMS filters by the request's price
     * type.
     */
    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        List<String> purchaseData = new ArrayList<>();
        List<String> signatures = new ArrayList<>();
        for (Map<String, Object> order : OWNED.values()) {
            String data = new JSONObject(order).toString();
            purchaseData.add(data);
            signatures.add(sign(data));
        }
        return new Task<>(new OwnedPurchasesResult(purchaseData, signatures), null);
    }

    public Task<ConsumeOwnedPurchaseResult> consumeOwnedPurchase(ConsumeOwnedPurchaseReq req) {
        if (OWNED.remove(req.getPurchaseToken()) == null) {
            return failure(NOT_OWNED);
        }
        return new Task<>(new ConsumeOwnedPurchaseResult(), null);
    }

    private Task<PurchaseIntentResult> purchaseIntent(String productId, String productName, long price,
            String currency, String country, String developerPayload) {
        for (Map<String, Object> owned : OWNED.values()) {
            if (productId.equals(owned.get("productId"))) {
                return failure(ALREADY_OWNED);
            }
        }
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("packageName", activity.getPackageName());
        order.put("productId", productId);
        order.put("productName", productName);
        order.put("price", price);
        order.put("currency", currency);
        order.put("country", country);
        order.put("developerPayload", developerPayload);
        pending = order;
        String paymentData = new JSONObject(order).toString();
        return new Task<>(new PurchaseIntentResult(new Status(0, new Intent(ACTION_PAY)), paymentData,
                sign(paymentData)), null);
    }

    private static <T> Task<T> failure(int statusCode) {
        return new Task<>(null, new IapApiException(new Status(statusCode, null)));
    }

    private static JSONObject catalog() {
        try {
            return new JSONObject(resource("iap/catalog.json"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * SHA256WithRSA signature, Base64, as CipherUtil.doCheck verifies it.
     */
    private static String sign(String data) {
        try {
            byte[] key = Base64.decode(resource("iap/private_key.txt"), Base64.DEFAULT);
            Signature signature = Signature.getInstance("SHA256WithRSA");
            signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(key)));
            signature.update(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String resource(String name) {
        try (InputStream in = IapClient.class.getClassLoader().getResourceAsStream(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}

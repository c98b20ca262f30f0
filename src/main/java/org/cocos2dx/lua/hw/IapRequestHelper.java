/*
 * Thin static wrappers over the HMS in-app purchase client. Each public method builds a request,
 * through a private factory where one exists, and sends it on the IapClient the caller passes in.
 * It then attaches success and failure listeners to the returned Task, which log the outcome and
 * forward it to a caller-supplied callback. No state is kept besides the log tag, so any client
 * instance can be used on each call. consumeOwnedPurchase takes no callback and only logs its
 * outcome, and startResolutionForResult hands a failed Status to its resolution screen, whose
 * result returns to the activity under the given request code.
 */
package org.cocos2dx.lua.hw;

import android.app.Activity;
import android.content.IntentSender;
import android.util.Log;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseIntentWithPriceReq;
import com.huawei.hms.support.api.client.Status;

import java.util.List;

import org.cocos2dx.lua.hw.callback.ProductInfoCallback;
import org.cocos2dx.lua.hw.callback.PurchaseIntentResultCallback;
import org.cocos2dx.lua.hw.callback.QueryPurchasesCallback;

public class IapRequestHelper {
    private static final String TAG = "IapRequestHelper";

    /**
     * Packs the three arguments into a new purchase request; priceType uses the same codes as
     * ProductItem.PriceType (0 consumable, 1 non-consumable, 2 auto-renewing subscription).
     */
    private static PurchaseIntentReq createPurchaseIntentReq(int priceType, String productID, String developerpayload) {
        PurchaseIntentReq purchaseIntentReq = new PurchaseIntentReq();
        purchaseIntentReq.setPriceType(priceType);
        purchaseIntentReq.setProductId(productID);
        purchaseIntentReq.setDeveloperPayload(developerpayload);
        return purchaseIntentReq;
    }

    /**
     * Returns as soon as the request is sent; the callback runs later, when the Task completes,
     * with onSuccess receiving the PurchaseIntentResult and onFail receiving the exception.
     * callback must be non-null, or the listener throws a NullPointerException when the task
     * finishes.
     */
    public static void createPurchaseIntent(IapClient mClient, String productID, String developerpayload, int priceType, PurchaseIntentResultCallback callback) {
        Log.i(TAG, "call createPurchaseIntent");
        PurchaseIntentReq req = createPurchaseIntentReq(priceType, productID, developerpayload);
        Task<PurchaseIntentResult> task = mClient.createPurchaseIntent(req);
        task.addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
            @Override
            public void onSuccess(PurchaseIntentResult result) {
                Log.i(TAG, "createPurchaseIntent, success");
                callback.onSuccess(result);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.e(TAG, "createPurchaseIntent, fail");
                callback.onFail(e);
            }
        });
    }

    /**
     * Same flow as createPurchaseIntent, except that the caller builds and fills the request
     * itself, so no factory is used.
     */
    public static void createPurchaseIntentWithPrice(IapClient mClient, PurchaseIntentWithPriceReq req, PurchaseIntentResultCallback callback) {
        Log.i(TAG, "call createPurchaseIntentWithPrice");
        Task<PurchaseIntentResult> task = mClient.createPurchaseIntentWithPrice(req);
        task.addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
            @Override
            public void onSuccess(PurchaseIntentResult result) {
                Log.i(TAG, "createPurchaseIntentWithPrice, success");
                callback.onSuccess(result);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.e(TAG, "createPurchaseIntentWithPrice, fail");
                callback.onFail(e);
            }
        });
    }

    /**
     * Consumes the owned purchase identified by its purchase token. No callback is taken: success
     * and failure are only logged, and the caller learns nothing of the outcome.
     */
    public static void consumeOwnedPurchase(IapClient mClient, String purchaseToken) {
        Log.i(TAG, "call consumeOwnedPurchase");
        Task<ConsumeOwnedPurchaseResult> task = mClient.consumeOwnedPurchase(createConsumeOwnedPurchaseReq(purchaseToken));
        task.addOnSuccessListener(new OnSuccessListener<ConsumeOwnedPurchaseResult>() {
            @Override
            public void onSuccess(ConsumeOwnedPurchaseResult result) {
                Log.i(TAG, "consumeOwnedPurchase success");
                // Consume success.
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // An IapApiException carries an HMS status code, which is logged; any other
                // exception logs only its message.
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    Log.e(TAG, "consumeOwnedPurchase fail, IapApiException returnCode: " + apiException.getStatusCode());
                } else {
                    Log.e(TAG, e.getMessage());
                }
            }
        });
    }

    /**
     * Every consume request carries the same fixed developer challenge string rather than a
     * per-call value.
     */
    private static ConsumeOwnedPurchaseReq createConsumeOwnedPurchaseReq(String purchaseToken) {
        ConsumeOwnedPurchaseReq req = new ConsumeOwnedPurchaseReq();
        req.setPurchaseToken(purchaseToken);
        req.setDeveloperChallenge("testConsume");
        return req;
    }

    /**
     * Starts the resolution attached to a failed Status; the activity then receives the outcome in
     * onActivityResult with requestCode. Every failure path (null status, no resolution,
     * SendIntentException) only logs, so the caller gets no signal that nothing was launched.
     */
    public static void startResolutionForResult(Activity activity, Status status, int requestCode) {
        if (status == null) {
            Log.e(TAG, "status is null");
            return;
        }

        if (status.hasResolution()) {
            try {
                status.startResolutionForResult(activity, requestCode);
            } catch (IntentSender.SendIntentException exp) {
                Log.e(TAG, exp.getMessage());
            }
        } else {
            Log.e(TAG, "intent is null");
        }
    }

    /**
     * One request covers every id in the list under a single price type.
     */
    private static ProductInfoReq createProductInfoReq(int priceType, List<String> productIdList) {
        ProductInfoReq productInfoReq = new ProductInfoReq();
        productInfoReq.setPriceType(priceType);
        productInfoReq.setProductIds(productIdList);
        return productInfoReq;
    }

    /**
     * Same Task-to-callback flow as createPurchaseIntent; the whole id list goes out as one query,
     * and the callback receives one ProductInfoResult for it.
     */
    public static void obtainProductInfo(IapClient mClient, List<String> mProductList, int priceType, ProductInfoCallback callback) {
        Log.i(TAG, "call obtainProductInfo");
        Task<ProductInfoResult> task = mClient.obtainProductInfo(createProductInfoReq(priceType, mProductList));
        task.addOnSuccessListener(new OnSuccessListener<ProductInfoResult>() {
            @Override
            public void onSuccess(ProductInfoResult result) {
                Log.i(TAG, "obtainProductInfo, success");
                callback.onSuccess(result);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.e(TAG, "obtainProductInfo, fail");
                callback.onFail(e);
            }
        });
    }

    /**
     * A null continuation token asks for the list from the start; a token taken from an earlier
     * result continues from where that result stopped.
     */
    private static OwnedPurchasesReq createOwnedPurchasesReq(int priceType, String continuationToken) {
        OwnedPurchasesReq req = new OwnedPurchasesReq();
        req.setPriceType(priceType);
        req.setContinuationToken(continuationToken);
        return req;
    }

    public static void obtainOwnedPurchases(IapClient mClient, int priceType, QueryPurchasesCallback callback) {
        Log.i(TAG, "call obtainOwnedPurchases");
        // Always passes a null token, so each call starts the owned purchases query from the
        // beginning.
        Task<OwnedPurchasesResult> task = mClient.obtainOwnedPurchases(createOwnedPurchasesReq(priceType, null));
        task.addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                Log.i(TAG, "obtainOwnedPurchases, success");
                callback.onSuccess(result);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.e(TAG, "obtainOwnedPurchases, fail");
                callback.onFail(e);
            }
        });
    }
}

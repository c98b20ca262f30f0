package org.cocos2dx.lua.hw;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseIntentWithPriceReq;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.iap.util.IapClientHelper;
import com.huawei.hms.support.api.client.Status;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.hw.callback.ProductInfoCallback;
import org.cocos2dx.lua.hw.callback.PurchaseIntentResultCallback;
import org.cocos2dx.lua.hw.callback.QueryPurchasesCallback;
import org.cocos2dx.lua.hw.data.HWPayResult;
import org.cocos2dx.lua.hw.data.ProductList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridge between the Lua side and the IAP client. Purchase outcomes reach Lua as an HWPayResult
 * JSON string through onHWPayResult. Product queries reply with a ProductList JSON string instead.
 */
public class HWPayModule {
    static HWPayModule _instance;

    private IapClient mClient;
    private String TAG = "HWPayModule";
    HWPayModule(Application app) {
    }

    boolean bInit = false;
    /**
     * Must run before any purchase or query call, because mClient is only assigned here. Until
     * then every request gets a null client, and consumeOwnedPurchase returns without doing
     * anything.
     */
    public void onInit(Activity activity) {
        mClient = Iap.getIapClient(activity);
        bInit = true;
    }
    /**
     * Creates the single instance at most once. setApplication still runs on every call.
     */
    public static void onCreate(Application app) {
        if (_instance == null) {
            synchronized(HWSignInModule.class) {
                if (_instance == null) {
                    _instance = new HWPayModule(app);
                }
            }
        }

        HuaweiMobileServicesUtil.setApplication(app);
    }

    /**
     * Returns null until onCreate has run.
     */
    public static HWPayModule getInstance() {
        return _instance;
    }

    /**
     * Creates a purchase intent for the given product.
     */
    public void onHuaWeiPayDeposit(String productId, String developerPayload, int billingType) {
        if(TextUtils.isEmpty(productId))
        {
            return;
        }
        Log.i(TAG, "call onHuaWeiPayDeposit");
        //createPurchaseIntent
        IapRequestHelper.createPurchaseIntent(mClient, productId, developerPayload, billingType, new PurchaseIntentResultCallback() {
            @Override
            public void onSuccess(PurchaseIntentResult result) {
                if(result  == null)
                {
                    Log.d(TAG, "result is null");
                    return;
                }

                Status status = result.getStatus();
                if(status  == null)
                {
                    Log.d(TAG, "status is null");
                    return;
                }

                // you should pull up the page to complete the payment process.
                IapRequestHelper.startResolutionForResult(AppActivity.getAppInstance(), status, REQ_CODE_BUY);

            }

            @Override
            public void onFail(Exception e) {
                // Only 60051 (product already owned) leads anywhere: it replays owned orders
                // through queryPurchases, whose results carry bLastOrder true. Any other failure
                // on this path is only logged, and Lua gets no reply.
                int returnCode = ExceptionHandle.handle(AppActivity.getAppInstance(), e);
                if(returnCode!=0)
                {
                    Log.i(TAG, "createPurchaseIntent, returnCode: " + returnCode);
                    // product already owned
                    if(returnCode == 60051)
                    {
                        queryPurchases();
                    }
                }
            }
        });

    }

    /**
     * Request codes for the two purchase flows. onActivityResult tells them apart from the
     * resolution codes 2001 and 4005, so all four values must stay distinct.
     */
    private static final int REQ_CODE_BUY = 4002;
    /**
     * szConfig is a JSON object. Missing productId or amount become "" through optString, and
     * other missing keys take the defaults below. Empty or malformed input returns without any
     * reply to Lua.
     */
    public void onHuaWeiPay(String szConfig) {
        if (TextUtils.isEmpty(szConfig)) {
            return;
        }
        JSONObject obj = null;
        try {
            obj = new JSONObject(szConfig);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        //PurchaseIntentWithPriceReq:
        PurchaseIntentWithPriceReq req = new PurchaseIntentWithPriceReq();
        req.setProductId(obj.optString("productId"));
        req.setPriceType(obj.optInt("priceType", 0));
        req.setProductName(obj.optString("productName", ""));
        req.setAmount(obj.optString("amount"));
        req.setCountry(obj.optString("country", "CN"));
        req.setCurrency(obj.optString("currency", "CNY"));
        req.setSdkChannel(obj.optString("sdkChannel", "1"));
        req.setServiceCatalog(obj.optString("serviceCatalog", "X6"));
        req.setDeveloperPayload(obj.optString("developerPayload", ""));
        req.setReservedInfor(obj.optString("reservedInfor", ""));
        IapRequestHelper.createPurchaseIntentWithPrice(mClient, req, new PurchaseIntentResultCallback() {
            @Override
            public void onSuccess(PurchaseIntentResult result) {

                if(result  == null)
                {
                    Toast.makeText(AppActivity.getAppInstance(), "未知错误-1", Toast.LENGTH_LONG).show();
                    onHWPayResult(-1, "未知错误-1", null, false);
                    return;
                }
                Status status = result.getStatus();
                // Without a resolution intent there is no payment page to start, so this is
                // reported as a failure.
                if (status == null || status.getResolution() == null)
                {
                    Toast.makeText(AppActivity.getAppInstance(), "未知错误-2", Toast.LENGTH_LONG).show();
                    onHWPayResult(-1, "未知错误-2", null, false);
                    return;
                }
                // verify that paydata is valid using public key.
                if (CipherUtil.doCheck(result.getPaymentData(), result.getPaymentSignature(), CipherUtil.getPublicKey())) {
                    Log.e(TAG, "buyWithPrice  onSuccess");
                    // you should pull up the page to complete the payment process.
                    IapRequestHelper.startResolutionForResult(AppActivity.getAppInstance(), status, REQ_CODE_BUY_WITH_PRICE);
                } else {
                    Log.e(TAG, "Verify signature fail");
                    Toast.makeText(AppActivity.getAppInstance(), "签名验证失败", Toast.LENGTH_LONG).show();
                    onHWPayResult(-1, "签名验证失败", null, false);
                }
            }

            @Override
            public void onFail(Exception e) {
                Log.e(TAG, "createPurchaseIntentWithPrice, " + e.getMessage());
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException)e;
                    Log.i(TAG, "returnCode: " + apiException.getStatusCode());
                    int returnCode = apiException.getStatusCode();
                    // Every branch ends in the same failure result at the bottom. The toast is the
                    // only thing that differs. 60050 and 60055 also open a resolution page, and
                    // its outcome arrives in onActivityResult under 2001 or 4005.
                    if(returnCode == 60000)
                    {
                        Toast.makeText(AppActivity.getAppInstance(), "Order has been canceled!", Toast.LENGTH_SHORT).show();
                    } else if(returnCode == 60001)
                    {
                        Toast.makeText(AppActivity.getAppInstance(), "Order state param error!", Toast.LENGTH_SHORT).show();
                    } else if(returnCode == 60005)
                    {
                        Toast.makeText(AppActivity.getAppInstance(), "Order state net error!", Toast.LENGTH_SHORT).show();
                    } else if(returnCode == 60020)
                    {
                        Toast.makeText(AppActivity.getAppInstance(), "Order vr uninstall error!", Toast.LENGTH_SHORT).show();
                    } else if(returnCode == 60050)
                    {
                        IapRequestHelper.startResolutionForResult(AppActivity.getAppInstance(), apiException.getStatus(),2001);
                    }  else if(returnCode == 60051)
                    {
                        Toast.makeText(AppActivity.getAppInstance(), "Product already owned error!", Toast.LENGTH_SHORT).show();
                    }  else if(returnCode == 60052)
                    {
                        Toast.makeText(AppActivity.getAppInstance(), "Product not owned error!", Toast.LENGTH_SHORT).show();
                    }  else if(returnCode == 60053)
                    {
                        Toast.makeText(AppActivity.getAppInstance(), "Product consumed error!", Toast.LENGTH_SHORT).show();
                    }   else if(returnCode == 60054)
                    {
                        Toast.makeText(AppActivity.getAppInstance(), "Order account area not supported error!", Toast.LENGTH_SHORT).show();
                    } else if(returnCode == 60055)
                    {
                        IapRequestHelper.startResolutionForResult(AppActivity.getAppInstance(), apiException.getStatus(),4005);
                    } else {
                        Toast.makeText(AppActivity.getAppInstance(), "Order unknown error!", Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    Toast.makeText(AppActivity.getAppInstance(), "external error", Toast.LENGTH_SHORT).show();
                    Log.e(TAG, e.getMessage());
                }
                // Sent with an empty message for every failure, so Lua cannot tell the causes
                // apart.
                onHWPayResult(-1, "", null,false);
            }
        });
    }

    /**
     * 发放商品
     */
    private void deliverProduct(String purchaseData, String dataSignature, boolean bLastOrder) {
        //deliver after pay successfully.
        if (CipherUtil.doCheck(purchaseData, dataSignature, CipherUtil.getPublicKey())) {
            // InAppPurchaseData parses the purchase JSON, and a parse error is reported as a
            // failure. A purchase state of 0 is the only path that sends code 0 with the parsed
            // data. bLastOrder is passed through unchanged: it is false for a fresh purchase and
            // true for orders replayed by queryPurchases.
            try {
                InAppPurchaseData inAppPurchaseDataBean = new InAppPurchaseData(purchaseData);
                if (inAppPurchaseDataBean.getPurchaseState() != 0) {
                    onHWPayResult(-1, "购买失败", null, bLastOrder);
                    return;
                } else {
                    onHWPayResult(0, "", inAppPurchaseDataBean, bLastOrder);
                    return;
                }
            } catch (JSONException e) {
                Log.e(TAG, "delivery:" + e.getMessage());
                Log.e(TAG, "发放商品失败-1");
                onHWPayResult(-1, "发放商品失败-1", null, bLastOrder);
            }
        } else {
            Log.e(TAG, "发放商品失败-2");
            onHWPayResult(-1, "发放商品失败-2", null, bLastOrder);
        }
        onHWPayResult(-1, "发放商品验签失败", null, bLastOrder);
    }

    /**
     * Takes the purchase token from Lua. Before onInit or with empty input it returns without a
     * reply.
     */
    public void consumeOwnedPurchase(String purchaseToken) {
        if (mClient == null) {
            return;
        }
        if (TextUtils.isEmpty(purchaseToken)) {
            return;
        }
        IapRequestHelper.consumeOwnedPurchase(mClient, purchaseToken);
    }



    private static final int REQ_CODE_BUY_WITH_PRICE = 4001;
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onHuaweiPayResult" + requestCode);
        // Both purchase flows share the same result handling.
        if (requestCode == REQ_CODE_BUY || requestCode == REQ_CODE_BUY_WITH_PRICE) {
            if (data == null) {
                Log.e(TAG, "data is null");
                onHWPayResult(-1, null, null,false);
                return;
            }
            // Parses with a client built from the app activity, not with mClient.
            PurchaseResultInfo purchaseResultInfo = Iap.getIapClient(AppActivity.getAppInstance()).parsePurchaseResultInfoFromIntent(data);
            Log.i(TAG, "purchaseResultInfo getReturnCode:" + purchaseResultInfo.getReturnCode());
            switch(purchaseResultInfo.getReturnCode()) {
                // handle return status code
                case 0:
                    //Pay success, delivery the product.
                    Log.e(TAG, "支付成功，交付商品");
                    deliverProduct(purchaseResultInfo.getInAppPurchaseData(),
                            purchaseResultInfo.getInAppDataSignature(), false);
                    break;
                case 60000:
                    //User cancel payment.
                    onHWPayResult(-1, "订单已取消", null, false);
                    break;
                case 60051:
                    //has not finish order, find order and delivery products
                    queryPurchases();
                    break;
                // A result of -1 is also resolved by replaying owned purchases, so an order is
                // still delivered when the payment page gives no clear outcome.
                case -1:
                    queryPurchases();
                    break;
                default:
                    onHWPayResult(-1, null, null, false);
                    break;
            }
            return;
        }


        // Results of the resolution pages opened in onHuaWeiPay's onFail. These only show a toast
        // and send nothing to Lua, so the purchase has to be started again.
        if(requestCode == 2001 || requestCode == 4005)
        {
            // When data is present, the "returnCode" extra replaces the parsed value. A missing
            // extra yields -1 and is treated as cancelled.
            int returnCode = IapClientHelper.parseRespCodeFromIntent(data);
            if (data != null) {
                returnCode = data.getIntExtra("returnCode",-1);
            }
            //loginSucess 0 login fail -1
            if(returnCode  == 0)
            {
                Log.e(TAG, "登录成功，可以购买商品");
                Toast.makeText(AppActivity.getAppInstance(), "登录成功，购买商品", Toast.LENGTH_LONG).show();


            }
            else
            {
                Log.e(TAG, "login 已取消");
                Toast.makeText(AppActivity.getAppInstance(), "已取消", Toast.LENGTH_LONG).show();
            }
        }

    }


    //产品信息
    public void onQueryProductList(String szProductList, int type)
    {
        if (TextUtils.isEmpty(szProductList)) {
            Log.e(TAG, "onQueryProductList szConfig is nil" );
            return;
        }
        List<String> arrProductID = new ArrayList<String>();
        try {
            JSONArray arr = new JSONArray(szProductList);
            // An empty array returns without a reply, as does malformed JSON. Only a failed query
            // still sends an empty ProductList, so in that case Lua gets an answer.
            if (arr.length() == 0) {
                Log.e(TAG, "onQueryProductList list is 0" );
                return;
            }

            for (int i = 0; i < arr.length(); i++) {
                Log.e(TAG, "productid:" + arr.getString(i) );
                arrProductID.add(arr.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        // Uses type 0, the same type queryPurchases uses.
        IapRequestHelper.obtainProductInfo(mClient, arrProductID, 0, new ProductInfoCallback() {
            @Override
            public void onSuccess(ProductInfoResult result) {
                Log.i(TAG, "obtainProductInfo, success");
                ProductList list = new ProductList();
                if (result != null && result.getProductInfoList() != null) {
                    for (ProductInfo productInfo : result.getProductInfoList()) {
                        Log.i(TAG, "productInfo:" + productInfo.toString());
                        list.addProductInfo(productInfo);
                    }

                }
                HuaWeiLuaAssert.onMessageToLua(JSON.toJSONString(list));
            }

            @Override
            public void onFail(Exception e) {
                Log.e(TAG, "obtainProductInfo: " + e.getMessage());
                HuaWeiLuaAssert.onMessageToLua(JSON.toJSONString(new ProductList()));
                ExceptionHandle.handle(AppActivity.getAppInstance(), e);
            }
        });
    }

    public void queryPurchases() {
        Log.i(TAG, "queryPurchases call");
        final int type = 0;
        IapRequestHelper.obtainOwnedPurchases(mClient, type, new QueryPurchasesCallback() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                int count = 0;
                // Judge whether the data in result is not empty
                if (result != null) {
                    Log.i(TAG, "obtainOwnedPurchases, success");
                    if(result.getInAppPurchaseDataList() != null) {
                        List<String> inAppPurchaseDataList = result.getInAppPurchaseDataList();
                        List<String> inAppSignature = result.getInAppSignature();
                        // The signature list is indexed in parallel with the data list, so the two
                        // must have the same length. For example, two owned orders cause two
                        // deliverProduct calls, and each sends its own result with bLastOrder
                        // true.
                        for (int i = 0; i < inAppPurchaseDataList.size(); i++) {
                            String inAppPurchaseData = inAppPurchaseDataList.get(i);
                            String inAppSignatureOne = inAppSignature.get(i);
                            count++;
                            deliverProduct(inAppPurchaseData, inAppSignatureOne, true);
                        }
                    }
                } else {
                    Log.e(TAG, "obtainOwnedPurchases result is null");
                }

                // With nothing owned, a single success with null data and bLastOrder true is sent,
                // so Lua still gets a reply. onFail sends nothing to Lua.
                if(count == 0)
                {
                    onHWPayResult(0, "", null, true);
                }
            }

            @Override
            public void onFail(Exception e) {
                Log.e(TAG, "obtainOwnedPurchases, type=" + type + ", " + e.getMessage());
                ExceptionHandle.handle(AppActivity.getAppInstance(), e);
            }
        });
    }

    /**
     * In this class code is 0 for success and -1 for failure. msg may be null. data is set only
     * when a verified purchase with state 0 is delivered, or else null.
     */
    private void onHWPayResult(int code, String msg, InAppPurchaseData data, boolean bLastOrder) {
        HWPayResult result = new HWPayResult();
        result.code = code;
        result.msg = msg;
        result.bLastOrder = bLastOrder;
        result.setData(data);
        HuaWeiLuaAssert.onMessageToLua(JSON.toJSONString(result));
    }

}

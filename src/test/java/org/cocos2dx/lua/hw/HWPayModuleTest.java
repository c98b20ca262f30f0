/*
 * Drives HWPayModule through HuaWeiLuaAssert against the IapClient stub and checks the JSON that
 * Lua receives. setPaid switches the stub's static paid flag by reflection, and the @After turns
 * it back off so later tests see unpaid pages again. The tests cover cancelled payments and a paid
 * order replayed until it is consumed. They also cover lookup of known product ids, refused
 * inputs, and CipherUtil's check of stub-signed payment data.
 */
package org.cocos2dx.lua.hw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;

import java.lang.reflect.Field;

import org.cocos2dx.lua.AppActivity;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HWPayModuleTest {
    /** The payment page answers unpaid; only these tests make it answer paid. */
    static void setPaid(boolean paid) throws ReflectiveOperationException {
        // paid is a private static field of the stub, hence setAccessible and a null target.
        Field field = IapClient.class.getDeclaredField("paid");
        field.setAccessible(true);
        field.setBoolean(null, paid);
    }

    @After
    public void unpaid() throws ReflectiveOperationException {
        setPaid(false);
    }

    @Test
    public void unpaidPurchasesAreCancelled() throws Exception {
        LuaRun.start();
        HuaWeiLuaAssert.onHuaWeiPayDeposit("gems_60", "payload", 0);
        // onHuaWeiPayDeposit's page uses request code 4002, while onPayProduct's page uses 4001.
        // Unpaid, the stub answers CANCELED, which reaches Lua as code -1 with the cancelled text.
        LuaRun.answer(4002, new Intent());
        assertEquals("hw_pay_result", LuaRun.last().getString("methon"));
        assertEquals(-1, LuaRun.last().getInt("code"));
        assertEquals("订单已取消", LuaRun.last().getString("msg"));

        HuaWeiLuaAssert.onPayProduct("{\"productId\":\"vip_month\",\"productName\":\"VIP\",\"amount\":\"6.00\"}");
        LuaRun.answer(4001, new Intent());
        assertEquals(2, LuaRun.received().size());
        assertEquals("订单已取消", LuaRun.last().getString("msg"));
    }

    @Test
    public void paidProductIsDeliveredThenReplayedUntilConsumed() throws Exception {
        setPaid(true);
        LuaRun.start();
        HuaWeiLuaAssert.onHuaWeiPayDeposit("gems_300", "payload", 0);
        LuaRun.answer(4002, new Intent());
        JSONObject paid = LuaRun.last();
        assertEquals(0, paid.getInt("code"));
        assertFalse(paid.getBoolean("bLastOrder"));
        JSONObject data = paid.getJSONObject("data");
        assertEquals("gems_300", data.getString("productId"));
        // The stub sets price to the catalog microsPrice divided by 10000, so 3000 fits 30000000
        // micros for gems_300.
        assertEquals(3000, data.getLong("price"));
        assertEquals("CNY", data.getString("currency"));
        // packageName comes from the activity the stub was created with.
        assertEquals("org.cocos2dx.lua", data.getString("packageName"));
        assertEquals("payload", data.getString("developerPayload"));
        String purchaseToken = data.getString("purchaseToken");

        // While gems_300 is owned and unconsumed, the stub refuses a new intent with ALREADY_OWNED
        // (60051). No page starts, and Lua gets the owned order again with bLastOrder true and the
        // same purchaseToken.
        HuaWeiLuaAssert.onHuaWeiPayDeposit("gems_300", "payload", 0);
        assertNull(shadowOf(AppActivity.getAppInstance()).getNextStartedActivityForResult());
        assertTrue(LuaRun.last().getBoolean("bLastOrder"));
        assertEquals(purchaseToken, LuaRun.last().getJSONObject("data").getString("purchaseToken"));

        // Consuming removes the token from the stub's owned orders and sends Lua nothing. The
        // third message is therefore the query result: code 0, bLastOrder true, and no data.
        HuaWeiLuaAssert.consumeOwnedPurchase(purchaseToken);
        HuaWeiLuaAssert.queryPurchases();
        assertEquals(3, LuaRun.received().size());
        assertEquals(0, LuaRun.last().getInt("code"));
        assertTrue(LuaRun.last().getBoolean("bLastOrder"));
        assertTrue(LuaRun.last().isNull("data"));
    }

    @Test
    public void productListHoldsTheKnownIds() throws Exception {
        LuaRun.start();
        // The stub leaves unknown ids out, so two requested ids give one product. Lua sees it
        // under capitalised keys.
        HuaWeiLuaAssert.onQueryProductList("[\"gems_60\",\"no_such_product\"]", 0);
        assertEquals("query_product_list", LuaRun.last().getString("methon"));
        JSONArray products = LuaRun.last().getJSONArray("data");
        assertEquals(1, products.length());
        assertEquals("gems_60", products.getJSONObject(0).getString("ProductId"));
        // 6000000 micros; at the stub's divide by 10000 this product's order price would be 600.
        assertEquals(6000000, products.getJSONObject(0).getLong("MicrosPrice"));
    }

    @Test
    public void emptyOrMalformedRequestsAreRefused() throws Exception {
        LuaRun.start();
        // None of these five calls sends a message: empty or unparsable product JSON, an empty or
        // unparsable id list, or an empty product id.
        HuaWeiLuaAssert.onPayProduct("");
        HuaWeiLuaAssert.onPayProduct("{not json");
        HuaWeiLuaAssert.onQueryProductList("[]", 0);
        HuaWeiLuaAssert.onQueryProductList("[not json", 0);
        HuaWeiLuaAssert.onHuaWeiPayDeposit("", "payload", 0);
        assertTrue(LuaRun.received().isEmpty());

        // A product without productId gives a code -1 message.
        HuaWeiLuaAssert.onPayProduct("{\"amount\":\"6.00\"}");
        assertEquals(-1, LuaRun.last().getInt("code"));
        // An unknown id makes the stub fail with PARAM_ERROR. The count staying at 1 shows this
        // failure sends Lua nothing and starts no payment page.
        HuaWeiLuaAssert.onHuaWeiPayDeposit("no_such_product", "payload", 0);
        assertEquals(1, LuaRun.received().size());
        assertNull(shadowOf(AppActivity.getAppInstance()).getNextStartedActivityForResult());
    }

    @Test
    public void cipherUtilRefusesAChangedContentOrSignature() {
        PurchaseIntentReq req = new PurchaseIntentReq();
        req.setProductId("gems_60");
        PurchaseIntentResult[] signed = new PurchaseIntentResult[1];
        // The stub's Task is complete on return, so the listener has filled signed[0] before the
        // next line reads it.
        Iap.getIapClient(LuaRun.start().get()).createPurchaseIntent(req)
                .addOnSuccessListener(result -> signed[0] = result);
        String data = signed[0].getPaymentData();
        String sign = signed[0].getPaymentSignature();
        String key = CipherUtil.getPublicKey();
        assertTrue(CipherUtil.doCheck(data, sign, key));
        assertFalse(CipherUtil.doCheck(data.replace("gems_60", "gems_980"), sign, key));
        // Swaps the character at index 10 for a different letter, so the decoded signature bytes
        // change.
        char changed = sign.charAt(10) == 'A' ? 'B' : 'A';
        assertFalse(CipherUtil.doCheck(data, sign.substring(0, 10) + changed + sign.substring(11), key));
        assertFalse(CipherUtil.doCheck(data, "", key));
        // A string that is not a valid key fails during decoding or key building, which doCheck
        // turns into false.
        assertFalse(CipherUtil.doCheck(data, sign, "not a key"));
    }
}

/*
 * Exercises HWSignInModule through HuaWeiLuaAssert. LuaRun.answer plays the account page on
 * request code 3000, with the HUAWEIID_SIGNIN_RESULT JSON built by account. The tests check the
 * signin and userinfo messages, including their fields and failure texts. They also cover the
 * session that gameBegin opens and gameEnd closes, and certification on request code 3001, which
 * only accounts without real-name verification reach. Finally, checkUpdate sends code 0 with no
 * market version, but shows a dialog instead once the market version property is 2.
 */
package org.cocos2dx.lua.hw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.huawei.hms.jos.AppUpdateClient;

import org.cocos2dx.lua.AppActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HWSignInModuleTest {
    /** The account page's answer. */
    static String account(int statusCode, boolean realName) {
        // statusCode 0 means success; realName decides whether getCertificateIntent starts the
        // certification page.
        return "{\"statusCode\":" + statusCode + ",\"huaweiId\":{\"id\":\"p-42\",\"displayName\":\"Ada\","
                + "\"avatarUri\":\"content://avatars/42\",\"realName\":" + realName + ",\"adult\":true}}";
    }

    static JSONObject signIn(String answer) throws Exception {
        HuaWeiLuaAssert.signIn();
        // Must follow signIn, since answer takes the page that was started last.
        LuaRun.answer(3000, new Intent().putExtra("HUAWEIID_SIGNIN_RESULT", answer));
        return LuaRun.last();
    }

    @Test
    public void signInGivesLuaThePlayerAndRealNameInfo() throws Exception {
        LuaRun.start();
        JSONObject signin = signIn(account(0, true));
        assertEquals("signin", signin.getString("methon"));
        assertEquals(0, signin.getInt("code"));
        assertEquals("p-42", signin.getJSONObject("Player").getString("PlayerId"));
        assertEquals("Ada", signin.getJSONObject("Player").getString("DisplayName"));
        assertEquals("content://avatars/42", signin.getJSONObject("Player").getString("IconImage"));
        assertTrue(signin.getJSONObject("ExtraInfo").getBoolean("IsRealName"));
        assertEquals(0, signin.getJSONObject("ExtraInfo").getInt("PlayerDuration"));
    }

    @Test
    public void playerWithoutPicturesReachesLua() throws Exception {
        LuaRun.start();
        // With avatarUri removed, Lua still gets empty strings for the picture fields instead of
        // missing keys, both at sign-in and in userinfo.
        JSONObject signin = signIn(account(0, true).replace("\"avatarUri\":\"content://avatars/42\",", ""));
        assertEquals("", signin.getJSONObject("Player").getString("HiResImage"));
        HuaWeiLuaAssert.getPlayersClient();
        assertEquals("userinfo", LuaRun.last().getString("methon"));
        assertEquals("", LuaRun.last().getJSONObject("Player").getString("IconImage"));
    }

    @Test
    public void failedOrUnreadableSignInReachesLua() throws Exception {
        LuaRun.start();
        // A non-zero statusCode shows up in the message, e.g. 2001 gives "登录失败,code:2001". An
        // unparsable answer gives code -1 and the json error text.
        assertEquals("登录失败,code:2001", signIn(account(2001, true)).getString("message"));
        assertEquals("登录失败,json错误:", signIn("{not json").getString("message"));
        assertEquals(-1, LuaRun.last().getInt("code"));
    }

    @Test
    public void playerInfoNeedsASignedInAccount() throws Exception {
        LuaRun.start();
        // Before any sign-in the player query fails with rtnCode 7401; after a successful sign-in
        // the same call returns the player.
        HuaWeiLuaAssert.getPlayersClient();
        assertEquals("userinfo", LuaRun.last().getString("methon"));
        assertEquals("获取实名信息失败,rtnCode:7401", LuaRun.last().getString("message"));

        signIn(account(0, true));
        HuaWeiLuaAssert.getPlayersClient();
        assertEquals("userinfo", LuaRun.last().getString("methon"));
        assertEquals(0, LuaRun.last().getInt("code"));
        assertEquals("p-42", LuaRun.last().getJSONObject("Player").getString("PlayerId"));
    }

    @Test
    public void gameEventsOpenAndCloseTheSessionThatRealNameQueriesSend() throws Exception {
        LuaRun.start();
        signIn(account(0, true));
        // gameEnd with no session open only logs "SessionId is empty." under HWSignInModule.TAG.
        HuaWeiLuaAssert.gameEnd();
        assertTrue(ShadowLog.getLogsForTag(HWSignInModule.TAG).stream()
                .anyMatch(item -> item.msg.equals("SessionId is empty.")));

        HuaWeiLuaAssert.gameBegin();
        HuaWeiLuaAssert.getPlayersClient();
        assertEquals(0, LuaRun.last().getInt("code"));
        HuaWeiLuaAssert.gameEnd();
        // Once gameEnd has closed the session, the query fails with rtnCode 7403.
        HuaWeiLuaAssert.getPlayersClient();
        assertEquals("获取实名信息失败,rtnCode:7403", LuaRun.last().getString("message"));
    }

    @Test
    public void verifiedAccountNeedsNoCertificationPage() throws Exception {
        AppActivity activity = LuaRun.start().get();
        signIn(account(0, true));
        HuaWeiLuaAssert.getCertificateIntent();
        // A verified account starts no page and gets a code 0 message, making two messages with
        // the signin one.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(2, LuaRun.received().size());
        assertEquals(0, LuaRun.last().getInt("code"));
    }

    @Test
    public void unverifiedAccountIsSentToCertification() throws Exception {
        LuaRun.start();
        signIn(account(0, false));
        HuaWeiLuaAssert.getCertificateIntent();
        // 3001 is the certification page's code. Its null answer reaches Lua as a signin message
        // saying the account is not verified.
        LuaRun.answer(3001, null);
        assertEquals("signin", LuaRun.last().getString("methon"));
        assertEquals("未实名认证！", LuaRun.last().getString("message"));
    }

    @Test
    public void updateCheckOffersOnlyANewerVersion() throws Exception {
        LuaRun.start();
        HuaWeiLuaAssert.checkUpdate();
        assertEquals("checkupdate", LuaRun.last().getString("methon"));
        assertEquals(0, LuaRun.last().getInt("code"));

        // The AppUpdateClient stub reads this property as the market's version. It is cleared in
        // finally so later checks see none. With it set to 2 no Lua message is added (count stays
        // 1), and the dialog shows "New version 2".
        System.setProperty(AppUpdateClient.MARKET_VERSION_CODE, "2");
        try {
            HuaWeiLuaAssert.checkUpdate();
        } finally {
            System.clearProperty(AppUpdateClient.MARKET_VERSION_CODE);
        }
        assertEquals(1, LuaRun.received().size());
        assertEquals("New version 2", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }
}

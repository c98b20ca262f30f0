package org.cocos2dx.lua;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.hw.HuaWeiLuaAssert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: launches AppActivity as Android does, calls HuaWeiLuaAssert the way a Lua script
 * does, plays the HMS pages' part where a page must answer, and prints every message that Lua
 * receives. Run with: mvn -q test -Dtest=LuaExample
 */
@RunWith(RobolectricTestRunner.class)
public class LuaExample {
    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        HuaWeiLuaAssert.setCallBack(1);
        HuaWeiLuaAssert.checkUpdate();
        HuaWeiLuaAssert.signIn();
        answer(activity, new Intent().putExtra("HUAWEIID_SIGNIN_RESULT", "{\"statusCode\":0,\"huaweiId\":"
                + "{\"id\":\"player-1\",\"displayName\":\"Lua Player\",\"avatarUri\":\"content://avatars/1\","
                + "\"realName\":true,\"adult\":true}}"));
        HuaWeiLuaAssert.gameBegin();
        HuaWeiLuaAssert.getPlayersClient();
        HuaWeiLuaAssert.onQueryProductList("[\"gems_60\",\"gems_300\"]", 0);
        HuaWeiLuaAssert.onHuaWeiPayDeposit("gems_60", "order-1", 0);
        answer(activity, new Intent());
        HuaWeiLuaAssert.queryPurchases();
        HuaWeiLuaAssert.gameEnd();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxLuaJavaBridge.TAG)) {
            System.out.println("Lua received: " + item.msg);
        }
    }

    /** The page that the code started last answers with data. */
    private static void answer(Activity activity, Intent data) {
        ShadowActivity shadow = shadowOf(activity);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
    }
}

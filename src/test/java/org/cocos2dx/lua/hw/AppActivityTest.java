/*
 * Checks AppActivity's wiring through LuaRun. After start, the view tagged BuoyClient.TAG is
 * visible, and pausing hides it. Results for 3000, 1234 and 4001 give exactly two Lua messages,
 * one from sign-in and one from pay, so 1234 reaches neither module. A callback of -1 drops
 * messages, while the registered handler gets only non-empty ones.
 */
package org.cocos2dx.lua.hw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.huawei.hms.jos.games.BuoyClient;

import java.util.List;

import org.cocos2dx.lua.AppActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @Test
    public void startRoutesResultsToTheirModuleAndShowsTheFloatingWindowWhileResumed() throws Exception {
        ActivityController<AppActivity> app = LuaRun.start();
        View buoy = app.get().getWindow().getDecorView().findViewWithTag(BuoyClient.TAG);
        assertEquals(View.VISIBLE, buoy.getVisibility());

        // 3000 is sign-in's request code. An Intent without the HUAWEIID_SIGNIN_RESULT extra gives
        // the sign-in failure message.
        shadowOf(app.get()).callOnActivityResult(3000, Activity.RESULT_OK, new Intent());
        shadowOf(app.get()).callOnActivityResult(1234, Activity.RESULT_OK, null);
        // 4001 is a pay request code; null data gives a pay result with code -1.
        shadowOf(app.get()).callOnActivityResult(4001, Activity.RESULT_OK, null);
        List<JSONObject> received = LuaRun.received();
        assertEquals(2, received.size());
        assertEquals("signin", received.get(0).getString("methon"));
        assertEquals("获取SDK回复失败！", received.get(0).getString("message"));
        assertEquals("hw_pay_result", received.get(1).getString("methon"));
        assertEquals(-1, received.get(1).getInt("code"));

        app.pause();
        assertEquals(View.GONE, buoy.getVisibility());
    }

    @Test
    public void luaReceivesMessagesOnlyOnceItsHandlerIsSet() throws Exception {
        LuaRun.start();
        HuaWeiLuaAssert.setCallBack(-1);
        HuaWeiLuaAssert.onMessageToLua("{\"methon\":\"early\"}");
        assertTrue(LuaRun.received().isEmpty());

        HuaWeiLuaAssert.setCallBack(LuaRun.HANDLER);
        // The empty message is not delivered, since the count after "late" is 1.
        HuaWeiLuaAssert.onMessageToLua("");
        HuaWeiLuaAssert.onMessageToLua("{\"methon\":\"late\"}");
        assertEquals(1, LuaRun.received().size());
        assertEquals("late", LuaRun.last().getString("methon"));
    }
}

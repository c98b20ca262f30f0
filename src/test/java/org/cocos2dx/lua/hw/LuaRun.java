/*
 * Test helper shared by the hw tests. start clears both modules' static instances and the stubbed
 * auth result, then sets the Lua handler before AppActivity is built, so each test gets fresh
 * modules. received parses each message logged under Cocos2dxLuaJavaBridge.TAG, whose form is the
 * handler id, a space, then JSON. answer plays the last started page.
 */
package org.cocos2dx.lua.hw;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.support.hwid.HuaweiIdAuthManager;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts AppActivity as Android does, with modules made anew, and reads what Lua received.
 */
final class LuaRun {
    static final int HANDLER = 7;

    static ActivityController<AppActivity> start() {
        HWSignInModule._instance = null;
        HWPayModule._instance = null;
        HuaweiIdAuthManager.setAuthResult(null);
        // Set before the activity is built, so messages sent during onCreate already reach
        // HANDLER.
        HuaWeiLuaAssert.setCallBack(HANDLER);
        return Robolectric.buildActivity(AppActivity.class).setup();
    }

    static List<JSONObject> received() throws JSONException {
        List<JSONObject> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxLuaJavaBridge.TAG)) {
            // Each message must start with "7 "; the rest is parsed as JSON, and a non-JSON body
            // throws JSONException.
            assertEquals(HANDLER + " ", item.msg.substring(0, item.msg.indexOf(' ') + 1));
            messages.add(new JSONObject(item.msg.substring(item.msg.indexOf(' ') + 1)));
        }
        return messages;
    }

    static JSONObject last() throws JSONException {
        List<JSONObject> messages = received();
        // Throws IndexOutOfBoundsException when nothing has been received.
        return messages.get(messages.size() - 1);
    }

    /**
     * Plays the page that the code started last: it must be for requestCode, and answers data.
     */
    static void answer(int requestCode, Intent data) {
        ShadowActivity activity = shadowOf(AppActivity.getAppInstance());
        // Null when no page was started; then page.requestCode throws NullPointerException.
        ShadowActivity.IntentForResult page = activity.getNextStartedActivityForResult();
        assertEquals(requestCode, page.requestCode);
        activity.receiveResult(page.intent, Activity.RESULT_OK, data);
    }
}

/*
 * Runs the game's activity and ties the sign-in and pay modules to its lifecycle. On creation it
 * stores itself for getAppInstance and sets up both modules with the application. It then
 * initialises them with itself and passes every activity result to both. While resumed it shows
 * the sign-in module's floating window, and it hides the window on pause.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lua.hw.HWPayModule;
import org.cocos2dx.lua.hw.HWSignInModule;

public class AppActivity extends Cocos2dxActivity {
    static AppActivity _instance;

    public static AppActivity getAppInstance() {
        return _instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before either module is initialised, so getAppInstance already returns this activity
        // during their onInit calls.
        _instance = this;
        HWSignInModule.onCreate(getApplication());
        HWPayModule.onCreate(getApplication());
        HWSignInModule.getInstance().onInit(this);
        HWPayModule.getInstance().onInit(this);
    }

    /**
     * Every result goes to both modules; each one acts only on its own request codes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        HWSignInModule.getInstance().onActivityResult(requestCode, resultCode, data);
        HWPayModule.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        HWSignInModule.getInstance().showFloatWindowNewWay();
    }

    @Override
    protected void onPause() {
        super.onPause();
        HWSignInModule.getInstance().hideFloatWindowNewWay();
    }
}

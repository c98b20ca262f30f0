/*
 * Static entry points that pass calls on to the sign-in and pay module singletons, plus
 * onMessageToLua, which sends their JSON results to one registered Lua function on the GL thread.
 */
package org.cocos2dx.lua.hw;

import android.text.TextUtils;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;

public class HuaWeiLuaAssert {
	// Lua callback handle, -1 while unset
	private static int luaHandler = -1;

	/**
	 * Must be called before results can reach Lua; later calls replace the handler.
	 */
	public static void setCallBack(int cb) {
		Log.i("AppActivity", "HuaWeiLuaAssert setCallBack：" + cb);
		luaHandler = cb;
	}

	/**
	 * Messages are dropped while no handler is registered or when the text is empty.
	 */
	public static void onMessageToLua(final String szMessage) {
		if (luaHandler == -1 || TextUtils.isEmpty(szMessage)) {
			return;
		}
		// The Lua function is run on the GL thread, not on the caller's thread.
		AppActivity.getAppInstance().runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaHandler,
						szMessage);
			}
		});
	}
	/**
	 * These forwarders need the module singletons to exist, or getInstance returns null.
	 */
	public static void checkUpdate(){
		HWSignInModule.getInstance().checkUpdate();
	}
	public static void signIn(){
		HWSignInModule.getInstance().onSign();
	}
	public static void getCertificateIntent(){
		HWSignInModule.getInstance().getCertificateIntent();
	}
	public static void gameBegin(){
		HWSignInModule.getInstance().gameBegin();
	}
	public static void gameEnd(){
		HWSignInModule.getInstance().gameEnd();
	}
	public static void getPlayersClient(){
		HWSignInModule.getInstance().getPlayersClient();
	}

	public static  void onPayProduct(String szConfig){
		HWPayModule.getInstance().onHuaWeiPay(szConfig);
	}
	public static void onQueryProductList(String szProductList, int type){
		HWPayModule.getInstance().onQueryProductList(szProductList, type);
	}
	public static void onHuaWeiPayDeposit(String productId, String developerPayload, int billingType){
		HWPayModule.getInstance().onHuaWeiPayDeposit(productId,developerPayload,billingType);
	}
	public static void consumeOwnedPurchase(String purchaseToken){
		HWPayModule.getInstance().consumeOwnedPurchase(purchaseToken);
	}
	public static void queryPurchases(){
		HWPayModule.getInstance().queryPurchases();
	}

}

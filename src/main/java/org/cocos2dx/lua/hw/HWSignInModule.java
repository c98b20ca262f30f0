/*
 * Connects a Lua game to Huawei Mobile Services for sign-in, real-name checks, app update checks,
 * player session events and the floating buoy window. Sign-in starts an activity with request code
 * 3000, and the host activity must pass its onActivityResult here; that loads the current player
 * and its extra info, then sends a JSON "signin" message to Lua through HuaWeiLuaAssert. One
 * shared instance, made in onCreate, keeps the signed-in ID, player, player id and session id
 * between calls. So gameBegin needs a finished sign-in, and gameEnd also needs the session id that
 * gameBegin stores. Update checks run from the update client callback into onUpdateInfo, which
 * either shows dialogs or sends a "checkupdate" message.
 */
package org.cocos2dx.lua.hw;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;
import com.huawei.hms.support.api.client.ResultCallback;
import com.huawei.hms.support.api.game.CertificateIntentResult;
import com.huawei.hms.support.api.game.HuaweiGame;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.result.HuaweiIdAuthResult;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

import java.util.UUID;

import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.hw.data.UpdateStatus;
import org.json.JSONException;
import org.json.JSONObject;

public class HWSignInModule {

    public static final String TAG = "HWModule";

    /**
     * Shared instance, set only by onCreate; getInstance returns null until then.
     */
    static HWSignInModule _instance = null;
    /**
     * Set by onInit; showFloatWindowNewWay reads it so the apps client is initialised before the
     * buoy is shown.
     */
    boolean hasInit = false;

    /**
     * The outer null check avoids taking the lock once the instance exists, and the inner check
     * stops two racing threads from both creating one.
     */
    public static void onCreate(Application application) {
        if(_instance == null) {
            synchronized (HWSignInModule.class) {
                if (_instance == null) {
                    _instance = new HWSignInModule();
                }
            }
        }
        // Runs on every call, even when the instance already existed.
        HuaweiMobileServicesUtil.setApplication(application);
    }

    /**
     * Every forwarder in HuaWeiLuaAssert calls through this, so onCreate must have run first or
     * those calls hit a null instance.
     */
    public static HWSignInModule getInstance()
    {
        return _instance;
    }

    /**
     * Set when the current player loads; onLoginResult and onUserInfo serialise it whenever they
     * report code 0.
     */
    Player m_Player;
    /**
     * Holds the result of the last successful extra-info query, read by the code-0 branches of
     * onLoginResult and onUserInfo.
     */
    PlayerExtraInfo m_PlayerExtraInfo;
    /**
     * Signed-in account, used to build the players client for every later player call; null until
     * sign-in succeeds.
     */
    AuthHuaweiId m_AuthHuaweiId;

    JosAppsClient appsClient;
    /**
     * Creates and initialises the apps client for the given activity and records that with
     * hasInit.
     */
    public void onInit(Activity activity){
        appsClient = JosApps.getJosAppsClient(activity, null);
        appsClient.init();
        hasInit = true;
    }

    /**
     * Builds a sign-in intent with the game default auth parameters and starts it with request
     * code 3000, so the reply arrives in onActivityResult.
     */
    public void onSign(){
        HuaweiIdAuthParams authParams = new HuaweiIdAuthParamsHelper(
                HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME)
                .createParams();
        HuaweiIdAuthService authService = HuaweiIdAuthManager.getService(
                AppActivity.getAppInstance(), authParams);
        Intent intent = authService.getSignInIntent();
        AppActivity.getAppInstance().startActivityForResult(intent, 3000);
    }
    /**
     * Null until a gameBegin reply supplies a transactionId; passed to every extra-info query and
     * required by gameEnd.
     */
    String sessionId = null;
    /**
     * Copied from the loaded player; gameBegin and gameEnd return early while it is empty.
     */
    String playerId;
    /**
     * Must be called from the host activity. Code 3000 is the sign-in reply and 3001 is the return
     * from the certification screen started by getCertificateIntent; other codes, and 3000 without
     * data, send nothing to Lua.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        if(3000 == requestCode && data != null){
            String jsonSignInResult = data.getStringExtra(
                    "HUAWEIID_SIGNIN_RESULT");
            // A missing sign-in extra is reported to Lua as code -1, so the game does not wait
            // forever.
            if (TextUtils.isEmpty(jsonSignInResult)) {
                Log.i(TAG, "SignIn result is empty");
                onLoginResult(-1, "获取SDK回复失败！");
                return;
            }

            try {
                HuaweiIdAuthResult signInResult = new HuaweiIdAuthResult()
                        .fromJson(jsonSignInResult);
                // Obtain the authentication result
                if(signInResult.getStatus().getStatusCode() == 0){
                    Log.i(TAG, "Sign in success.");
                    Log.i(TAG, "Sign in result: " + signInResult.toJson());
                    // Status 0 continues the chain; onInitPlayer and then initPlayExtra send the
                    // final signin message.
                    onInitPlayer(signInResult.getHuaweiId());
                }else{
                    Log.i(TAG, "Sign in failed: " +
                            signInResult.getStatus().getStatusCode());
                    onLoginResult(-1, "登录失败,code:" +
                            signInResult.getStatus().getStatusCode());
                }
            } catch (JSONException e) {
                // A reply that does not parse as JSON is reported as a failed sign-in.
                Log.i(TAG, "Failed to convert json from signInResult.");
                onLoginResult(-1, "登录失败,json错误:");
            }
        }else  if ( 3001 == requestCode)
        {
            // After the certification screen closes, the client reconnects and asks again for a
            // certification intent, to learn whether the player is now verified.
            ConnectClientSupport.get().connect(AppActivity.getAppInstance(), new ConnectClientSupport.IConnectCallBack() {
                @Override
                public void onResult(HuaweiApiClient client) {
                    // A null client means the connection failed, and this is reported as a failed
                    // sign-in.
                    if(client == null){
                        onLoginResult(-1, "实名认证调用失败！");
                        return;
                    }
                    // Call getPlayerCertificationIntent method to obtain the Intent.
                    HuaweiGame.HuaweiGameApi.getPlayerCertificationIntent(client)
                            .setResultCallback(new ResultCallback<CertificateIntentResult>() {
                                @Override
                                public void onResult(CertificateIntentResult result) {
                                    // Determine whether the value of result is empty.
                                    if (result == null || result.getStatus() == null) {
                                        // Only logged; Lua gets no signin message on this path.
                                        Log.i(TAG, "result is null");
                                        return;
                                    }
                                    if (result.getStatus().getStatusCode() == 0) {
                                        // A certification intent is still available, so the player is not verified yet.
                                        onLoginResult(-1, "未实名认证！");
                                    } else {
                                        // A non-zero status means no certification is pending, so
                                        // the real-name info is loaded and reported.
                                        initPlayExtra();
                                    }
                                }
                            });
                }
            });
        }
    }


    /**
     * Obtains the current player's data and then the real-name information.
     * @param huaweiId the signed-in Huawei ID
     */
    public void onInitPlayer(AuthHuaweiId huaweiId){
        // Stored before the async request because initPlayExtra, run from the success listener,
        // builds its client from this ID.
        m_AuthHuaweiId = huaweiId;
        Games.getPlayersClient(AppActivity.getAppInstance(), huaweiId).getCurrentPlayer()
                .addOnSuccessListener(new OnSuccessListener<Player>() {
                    @Override
                    public void onSuccess(Player player) {
                        // m_Player and playerId must be set before initPlayExtra, since its code-0
                        // report serialises m_Player and the session calls need playerId.
                        m_Player = player;
                        playerId = player.getPlayerId();
                        initPlayExtra();
                        Log.i(TAG, "getPlayerInfo Success, player info: "
                                + player.toString());
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // ApiException failures put the status code in the message; any other
                        // exception gets a generic text.
                        if (e instanceof ApiException) {
                            ApiException apiException = (ApiException)e;
                            Log.e(TAG, "getPlayerInfo failed, status: "
                                    + apiException.getStatusCode());
                            onLoginResult(-1, "getPlayerInfo failed, status: "
                                    + apiException.getStatusCode());
                        } else {
                            onLoginResult(-1, "获取玩家信息失败!");
                        }
                    }
                });
    }
    /**
     * Checks the real-name information and reports the sign-in result.
     */
    public void initPlayExtra() {
        // Uses the current sessionId, which is still null if gameBegin has not succeeded.
        Task<PlayerExtraInfo> task = Games.getPlayersClient(AppActivity.getAppInstance(), m_AuthHuaweiId)
                .getPlayerExtraInfo(sessionId);
        task.addOnSuccessListener(new OnSuccessListener<PlayerExtraInfo>() {
            @Override
            public void onSuccess(PlayerExtraInfo result) {
                // A non-null result is stored before onLoginResult(0) because that report
                // serialises both m_Player and this extra info.
                if (result != null) {
                    Log.i(TAG, "IsRealName: " + result.getIsRealName() +
                            ", IsAdult: " + result.getIsAdult() +
                            ", PlayerId: " + result.getPlayerId() +
                            ", PlayerDuration: " + result.getPlayerDuration());
                    m_PlayerExtraInfo = result;
                    onLoginResult(0, "");
                } else {
                    Log.i(TAG, "Player extra info is empty.");
                    onLoginResult(-1, "获取实名信息返回为空！");
                }
            }
        })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // Report the rtnCode of the failed real-name query.
                        if (e instanceof ApiException) {
                            ApiException apiException = (ApiException) e;
                            // A status code of 5, for example, gives "rtnCode:5", and that is
                            // appended to the failure message sent to Lua.
                            String rtnCode = "rtnCode:" + apiException.getStatusCode();
                            Log.i(TAG, rtnCode);
                            onLoginResult(-1, "获取实名信息失败,"+rtnCode);
                        } else {
                            onLoginResult(-1, "获取实名信息失败！");
                        }
                    }
                });
    }
    /**
     * Checks the real-name information and reports it as user info.
     */
    public void getPlayersClient() {
        // Runs the same extra-info query as initPlayExtra but reports through onUserInfo, so Lua
        // gets a "userinfo" message instead of a "signin" one.
        Task<PlayerExtraInfo> task = Games.getPlayersClient(AppActivity.getAppInstance(), m_AuthHuaweiId)
                .getPlayerExtraInfo(sessionId);
        task.addOnSuccessListener(new OnSuccessListener<PlayerExtraInfo>() {
            @Override
            public void onSuccess(PlayerExtraInfo result) {
                if (result != null) {
                    Log.i(TAG, "IsRealName: " + result.getIsRealName() +
                            ", IsAdult: " + result.getIsAdult() +
                            ", PlayerId: " + result.getPlayerId() +
                            ", PlayerDuration: " + result.getPlayerDuration());
                    m_PlayerExtraInfo = result;
                    onUserInfo(0, "");
                } else {
                    Log.i(TAG, "Player extra info is empty.");
                    onUserInfo(-1, "获取实名信息返回为空！");
                }
            }
        })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // Report the rtnCode of the failed real-name query.
                        if (e instanceof ApiException) {
                            ApiException apiException = (ApiException) e;
                            String rtnCode = "rtnCode:" + apiException.getStatusCode();
                            Log.i(TAG, rtnCode);
                            onUserInfo(-1, "获取实名信息失败,"+rtnCode);
                        } else {
                            onUserInfo(-1, "获取实名信息失败！");
                        }
                    }
                });
    }

    /**
     * Starts the update check; the outcome arrives later on the callback below.
     */
    public void checkUpdate() {
        Log.i(TAG, "call checkUpdate");
        AppUpdateClient client = JosApps.getAppUpdateClient(AppActivity.getAppInstance());

        // Only onUpdateInfo acts on the result; the other three callbacks just log, so Lua gets no
        // checkupdate message on those paths.
        CheckUpdateCallBack callBack = new CheckUpdateCallBack() {

            // Hands the update check result to the module.
            @Override
            public void onUpdateInfo(Intent intent) {
                // The qualifier is needed because this anonymous class declares a method with the
                // same name; an unqualified call would recurse into itself.
                HWSignInModule.this.onUpdateInfo(intent);
            }

            @Override
            public void onMarketInstallInfo(Intent intent) {
                Log.i(TAG, "onMarketInstallInfo ");
            }

            @Override
            public void onMarketStoreError(int rtnCode) {
                Log.i(TAG, "onMarketStoreError " + rtnCode);
            }

            @Override
            public void onUpdateStoreError(int rtnCode) {
                Log.i(TAG, "onUpdateStoreError " + rtnCode);
            }
        };

        // Query information about a new app version.
        client.checkAppUpdate(AppActivity.getAppInstance(), callBack);
    }
    /**
     * Connects a client and asks for a certification intent. Status 0 opens the certification
     * screen with code 3001, which onActivityResult handles; any other status is reported as
     * sign-in code 0 without opening anything.
     */
    public void getCertificateIntent(){
        ConnectClientSupport.get().connect(AppActivity.getAppInstance(), new ConnectClientSupport.IConnectCallBack() {
            @Override
            public void onResult(HuaweiApiClient client) {
                // A failed connection is reported through the signin channel as code -1.
                if(client == null){
                    onLoginResult(-1, "实名认证调用失败！");
                    return;
                }
                // Call getPlayerCertificationIntent method to obtain the Intent.
                HuaweiGame.HuaweiGameApi.getPlayerCertificationIntent(client)
                        .setResultCallback(new ResultCallback<CertificateIntentResult>() {
                            @Override
                            public void onResult(CertificateIntentResult result) {
                                // Determine whether the value of result is empty.
                                if (result == null || result.getStatus() == null) {
                                    // Only logged; Lua gets no message for a null result or
                                    // status.
                                    Log.i(TAG, "result is null");
                                    return;
                                }
                                int rst = result.getStatus().getStatusCode();
                                if (rst == 0) {
                                    // Start the certification activity with the obtained intent.
                                    Intent intent = result.getCertificationIntent();
                                    // A status of 0 with no intent cannot open the screen, so it
                                    // is reported as a failure.
                                    if(intent!= null) {
                                        AppActivity.getAppInstance().startActivityForResult(intent, 3001);
                                    }else{
                                        onLoginResult(-1, "实名认证调用失败,获取intent为空！");
                                    }
                                } else {
                                    // A non-zero status is logged, and the flow is treated as
                                    // finished with success.
                                    Log.i(TAG, "result:" +rst);
                                    onLoginResult(0, "");
                                }
                            }
                        });
            }
        });
    }
    /**
     * Handles the app update check result.
     *
     * @param intent the update result; ignored when null
     */
    private void onUpdateInfo(Intent intent) {
        // A null intent is ignored, and nothing is sent to Lua.
        Log.i(TAG, "call onUpdateInfo");
        if (intent != null) {
            // obtain the update status.
            int status = intent.getIntExtra("status", UpdateStatus.DEFAULT_VALUE);

            // Obtain the return code for update or latest version check.
            int rtnCode = intent.getIntExtra("failcause", -1);
            // Obtain error descriptions.
            String rtnMessage = intent.getStringExtra("failreason");

            // The button status is read but not used.
            intent.getIntExtra("buttonstatus", -1);

            // Obtain the detailed information about app update results.
            ApkUpgradeInfo info = (ApkUpgradeInfo) intent.getSerializableExtra("updatesdk_update_info");

            // Whether cancelling the update must close the app (mandatory upgrade).
            boolean isExit = intent.getBooleanExtra("compulsoryUpdateCancel", false);

            // Each error status uses a default text when the intent has no failreason, then
            // appends the fail cause. For example, CONNECT_ERROR with failcause 5 and no
            // failreason gives the default text followed by " rtnCode:5".
            switch (status) {
                // Opens the SDK update dialog, or reports code 0 if the upgrade details are
                // missing.
                case UpdateStatus.HAS_UPGRADE_INFO: {
                    // A new version is available.
                    showUpdate(info,isExit);
                    break;
                }
                // Shows a dialog whose only button closes the app.
                case UpdateStatus.IN_MARKET_UPDATING: {
                    if (TextUtils.isEmpty(rtnMessage)){
                        rtnMessage = "应用正在应用市场中更新";
                    }
                    rtnMessage +=(" rtnCode:" + rtnCode);
                    onFinishApp(rtnMessage);
                    break;
                }
                // This is the same message build as IN_MARKET_UPDATING, but it opens the retry/cancel
                // dialog instead of closing the app.
                case UpdateStatus.PARAMER_ERROR: {
                    if (TextUtils.isEmpty(rtnMessage)){
                        rtnMessage = "参数错误";
                    }
                    rtnMessage +=(" rtnCode:" + rtnCode);
                    showUpdateError(rtnMessage, info, isExit);
                    break;
                }
                case UpdateStatus.CONNECT_ERROR: {
                    if (TextUtils.isEmpty(rtnMessage)){
                        rtnMessage = "网络错误";
                    }
                    rtnMessage +=(" rtnCode:" + rtnCode);
                    showUpdateError(rtnMessage, info, isExit);
                    break;
                }
                // No new version is reported as code 0 with an empty message.
                case UpdateStatus.NO_UPGRADE_INFO: {
                    onUpdateResult(0, "");
                    break;
                }
                // When cancelling a mandatory update the app closes; otherwise code 0 is reported
                // with a cancel message.
                case UpdateStatus.CANCEL: {
                    if(isExit){
                        //退出app
                        AppActivity.getAppInstance().finish();
                    }else {
                        onUpdateResult(0, "取消更新！");
                    }
                    break;
                }
                case UpdateStatus.INSTALL_FAILED: {
                    if (TextUtils.isEmpty(rtnMessage)){
                        rtnMessage = "安装失败";
                    }
                    rtnMessage +=(" rtnCode:"+ rtnCode);
                    showUpdateError(rtnMessage, info, isExit);
                    break;
                }
                // Any status not handled above is reported the same as no update.
                default: {
                    onUpdateResult(0, "");
                    break;
                }
            }
        }
    }
    /**
     * The dialog cannot be dismissed by back or outside taps, so its single button, which finishes
     * the activity, is the only way out.
     */
    public void onFinishApp(String msg){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(AppActivity.getAppInstance());
        alertDialog.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppActivity.getAppInstance().finish();
                    }
                });
        alertDialog.create().show();
    }
    /**
     * Retry reopens the update dialog with the same info. Cancel closes the app for a mandatory
     * update, otherwise it reports code 0 with an empty message.
     */
    public void showUpdateError(String msg,final ApkUpgradeInfo info,final boolean isExit){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(AppActivity.getAppInstance());
        alertDialog.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("重试", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showUpdate(info,isExit);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(isExit){
                            //退出app
                            AppActivity.getAppInstance().finish();
                        }else {
                            onUpdateResult(0, "");
                        }
                    }
                });
        alertDialog.create().show();
    }
    /**
     * Shows the SDK update dialog when details are present; isExit makes it mandatory. Without
     * details it reports code 0 so the game can continue.
     */
    public void showUpdate(ApkUpgradeInfo info,final boolean isExit){
        if(info != null) {
            JosApps.getAppUpdateClient(AppActivity.getAppInstance())
                    .showUpdateDialog(AppActivity.getAppInstance(), info, isExit);
        }else{
            Log.w(TAG, "有更新无更新详细？");
            onUpdateResult(0, "");
        }
    }
    /**
     * Each call sends GAMEBEGIN with a new random request id. The reply's transactionId becomes
     * sessionId, which gameEnd and the extra-info queries use.
     */
    public void gameBegin(){
        if(TextUtils.isEmpty(playerId)){
            Log.i(TAG, "gameBegin playerId is nil");
            return;
        }
        String requestId = UUID.randomUUID().toString();
        Task<String> task = Games.getPlayersClient(AppActivity.getAppInstance(), m_AuthHuaweiId).submitPlayerEvent(playerId, requestId, "GAMEBEGIN");
        task.addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String traceId) {
                if (traceId == null) {
                    Log.i(TAG, "jsonRequest is null");
                    return;
                }
                // If the reply does not parse or lacks transactionId, sessionId keeps its previous
                // value.
                try {
                    JSONObject jsonObject = new JSONObject(traceId);
                    sessionId = jsonObject.getString("transactionId");
                }catch (org.json.JSONException e){
                    Log.i(TAG, "parse jsonArray meet json exception");
                    return;
                }
                Log.i(TAG, "submitPlayerEvent traceId: " + traceId);
            }
        });
        // Failures are only logged; nothing is sent to Lua.
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if(e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    String rtnCode = "rtnCode:" + apiException.getStatusCode();
                    Log.i(TAG, rtnCode);
                }
            }
        });
    }
    /**
     * Needs both playerId and the sessionId from gameBegin; it sends that session id where
     * gameBegin sent its request id.
     */
    public void gameEnd(){
        if(TextUtils.isEmpty(playerId)){
            Log.i(TAG, "gameEnd playerId is nil");
            return;
        }
        if(TextUtils.isEmpty(sessionId)){
            Log.i(TAG, "SessionId is empty.");
            return;
        }
        Task<String> task = Games.getPlayersClient(AppActivity.getAppInstance(), m_AuthHuaweiId).submitPlayerEvent(playerId, sessionId, "GAMEEND");
        task.addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String traceId) {
                Log.i(TAG, "submitPlayerEvent traceId: " + traceId);
            }
        });

        // As with gameBegin, failures are only logged.
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    String rtnCode = "rtnCode:" + apiException.getStatusCode();
                    Log.i(TAG, rtnCode);
                }
            }
        });
    }

    /**
     * Hides the buoy window for the app activity.
     */
    public void hideFloatWindowNewWay() {
        Games.getBuoyClient(AppActivity.getAppInstance()).hideFloatWindow();
    }
    /**
     * Initialises the apps client on first use, so the buoy can be shown even if onInit was never
     * called.
     */
    public void showFloatWindowNewWay() {
        if(!hasInit){
            onInit(AppActivity.getAppInstance());
        }
        Games.getBuoyClient(AppActivity.getAppInstance()).showFloatWindow();
    }

    /**
     * Sends a message such as {"methon":"checkupdate","code":0,"message":""} to Lua; a JSON error
     * is only printed.
     */
    private void onUpdateResult(int validatecode, String message) {
        JSONObject  jsonObject = new JSONObject();
        try {
            jsonObject.put("methon", "checkupdate");
            jsonObject.put("code", validatecode);
            jsonObject.put("message", message);
            HuaWeiLuaAssert.onMessageToLua(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a "signin" message. Code 0 adds Player and ExtraInfo objects built from the stored
     * player and extra info.
     */
    private void onLoginResult(int validatecode, String message) {
        JSONObject  jsonObject = new JSONObject();
        try {
            jsonObject.put("methon", "signin");
            jsonObject.put("code", validatecode);
            jsonObject.put("message", message);
            if(validatecode == 0){
                JSONObject player = new JSONObject();
                player.put("DisplayName", m_Player.getDisplayName());
                // Null image URIs become empty strings, so the keys are present in every success
                // message.
                player.put("HiResImage", m_Player.getHiResImageUri() == null ? "" : m_Player.getHiResImageUri().toString());
                player.put("IconImage", m_Player.getIconImageUri() == null ? "" : m_Player.getIconImageUri().toString());
                player.put("Level", m_Player.getLevel());
                player.put("PlayerId", m_Player.getPlayerId());
                player.put("PlayerSign", m_Player.getPlayerSign());
                player.put("SignTs", m_Player.getSignTs());
                jsonObject.put("Player", player);

                JSONObject extr = new JSONObject();
                extr.put("IsAdult", m_PlayerExtraInfo.getIsAdult());
                extr.put("IsRealName", m_PlayerExtraInfo.getIsRealName());
                extr.put("PlayerDuration", m_PlayerExtraInfo.getPlayerDuration());

                jsonObject.put("ExtraInfo", extr);
            }
            HuaWeiLuaAssert.onMessageToLua(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds the same shape as onLoginResult, tagged "userinfo", for replies to getPlayersClient.
     */
    private void onUserInfo(int validatecode, String message) {
        JSONObject  jsonObject = new JSONObject();
        try {
            jsonObject.put("methon", "userinfo");
            jsonObject.put("code", validatecode);
            jsonObject.put("message", message);
            if(validatecode == 0){
                JSONObject player = new JSONObject();
                player.put("DisplayName", m_Player.getDisplayName());
                player.put("HiResImage", m_Player.getHiResImageUri() == null ? "" : m_Player.getHiResImageUri().toString());
                player.put("IconImage", m_Player.getIconImageUri() == null ? "" : m_Player.getIconImageUri().toString());
                player.put("Level", m_Player.getLevel());
                player.put("PlayerId", m_Player.getPlayerId());
                player.put("PlayerSign", m_Player.getPlayerSign());
                player.put("SignTs", m_Player.getSignTs());
                jsonObject.put("Player", player);

                JSONObject extr = new JSONObject();
                extr.put("IsAdult", m_PlayerExtraInfo.getIsAdult());
                extr.put("IsRealName", m_PlayerExtraInfo.getIsRealName());
                extr.put("PlayerDuration", m_PlayerExtraInfo.getPlayerDuration());

                jsonObject.put("ExtraInfo", extr);
            }
            HuaWeiLuaAssert.onMessageToLua(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}

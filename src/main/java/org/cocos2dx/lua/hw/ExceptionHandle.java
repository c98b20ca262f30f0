package org.cocos2dx.lua.hw;

import android.app.Activity;

import com.huawei.hms.iap.IapApiException;

/**
 * Turns a failed IAP request into its status code, so that callers can act on it.
 */
public class ExceptionHandle {
    /**
     * Returns the IapApiException's status code, or 0 for any other exception. Where the user must
     * act (60050, not signed in; 60055) it opens the status's resolution page under 2001 or 4005,
     * whose outcome HWPayModule.onActivityResult receives.
     */
    public static int handle(Activity activity, Exception e) {
        if (!(e instanceof IapApiException)) {
            return 0;
        }
        IapApiException apiException = (IapApiException) e;
        int returnCode = apiException.getStatusCode();
        if (returnCode == 60050) {
            IapRequestHelper.startResolutionForResult(activity, apiException.getStatus(), 2001);
        } else if (returnCode == 60055) {
            IapRequestHelper.startResolutionForResult(activity, apiException.getStatus(), 4005);
        }
        return returnCode;
    }
}

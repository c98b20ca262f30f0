package com.huawei.hms.jos.games;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for HMS's floating window (buoy): a small plain square over the activity, tagged TAG,
 * shown or hidden.
 */
public class BuoyClient {
    public static final String TAG = "hms_buoy";

    private final Activity activity;

    BuoyClient(Activity activity) {
        this.activity = activity;
    }

    public void showFloatWindow() {
        window().setVisibility(View.VISIBLE);
    }

    public void hideFloatWindow() {
        window().setVisibility(View.GONE);
    }

    private View window() {
        View window = activity.getWindow().getDecorView().findViewWithTag(TAG);
        if (window == null) {
            window = new View(activity);
            window.setTag(TAG);
            window.setBackgroundColor(Color.rgb(207, 10, 44));
            activity.addContentView(window, new ViewGroup.LayoutParams(96, 96));
        }
        return window;
    }
}

// Stand-in for the Chartboost ad SDK, which no registry here serves: the lifecycle calls do
// nothing, and no ad ever shows, so onBackPressed leaves Back to the app.
package com.chartboost.sdk;

import android.app.Activity;
import android.content.Context;

public class Chartboost {

    public static void restrictDataCollection(Context context, boolean restrict) {
    }

    public static void startWithAppId(Activity activity, String appId, String appSignature) {
    }

    public static void cacheInterstitial(String location) {
    }

    public static boolean onBackPressed() {
        return false;
    }

    public static void onCreate(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }
}

// Stand-in for the Google consent SDK, which no registry here serves. It answers a consent check
// on the main thread, after the call returns, with the status it holds (UNKNOWN until one is
// given); offline the location is unknown, so it counts as in the EEA.
package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {

    private static ConsentInformation instance;
    private ConsentStatus status = ConsentStatus.UNKNOWN;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized ConsentInformation getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentInformation();
        }
        return instance;
    }

    public void requestConsentInfoUpdate(String[] publisherIds, final ConsentInfoUpdateListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onConsentInfoUpdated(status);
            }
        });
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }
}

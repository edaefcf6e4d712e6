// Stand-in for the AppBrain promotion SDK, which no registry here serves: init does nothing.
package com.appbrain;

import android.content.Context;

public class AppBrain {

    public static void init(Context context) {
    }
}

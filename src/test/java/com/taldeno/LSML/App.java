package com.taldeno.LSML;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Starts the game as the launcher does and plays it by touch, on a 1280x768 screen. */
final class App {

    /** A fresh game: Singleton's instance lives on across tests otherwise. */
    static Singleton fresh() throws Exception {
        Field instance = Singleton.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        return Singleton.getInstance();
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.taldeno.LSML", 0);
    }

    /** Starts SlotActivity after a first run (no pay table by itself). */
    static ActivityController<SlotActivity> start() {
        prefs().edit().putBoolean("firsttimea", false).commit();
        return launch();
    }

    /** Starts SlotActivity and lets the splash and the consent check pass. */
    static ActivityController<SlotActivity> launch() {
        ActivityController<SlotActivity> controller = Robolectric.buildActivity(SlotActivity.class).setup();
        idle(3500);
        return controller;
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A press and a release at a point of the 1280x768 design. */
    static void tap(View view, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        idle(50);
    }

    /** Before any spin the sprites 1, 2, 3 of each reel stand in the top, centre and bottom rows. */
    static void rows(int[] top, int[] centre, int[] bottom) {
        Singleton stn = Singleton.getInstance();
        for (int r = 0; r < 5; r++) {
            stn.sp[r][1].tip = top[r];
            stn.sp[r][2].tip = centre[r];
            stn.sp[r][3].tip = bottom[r];
        }
    }

    /** A tap on SPIN, then the reels run until they all stand. */
    static void spin(SlotActivity act) {
        tap(act.gp, 1076, 716);
        idle(3000);
    }
}

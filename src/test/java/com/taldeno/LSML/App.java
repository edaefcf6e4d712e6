package com.taldeno.LSML;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;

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

    /** Starts SlotActivity and lets the splash and the consent check pass. */
    static SlotActivity start() {
        SlotActivity act = Robolectric.buildActivity(SlotActivity.class).setup().get();
        idle(3500);
        return act;
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A press and a release at a point of the 1280x768 design. */
    static void tap(View view, float x, float y) {
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        idle(50);
    }
}

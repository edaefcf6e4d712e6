/*
 * Blinks the cells of one line of scores, over the first bonusmod of them, by flipping their
 * backgrounds every 250 ms on a main-thread Handler; stop ends the blinking and sets those cells
 * to 0.
 */
package com.taldeno.LSML;

import android.os.Handler;

public class BonusAnimator {

    Singleton singletonState = Singleton.getInstance();
    int currentLine = 0;

    private Handler handler = new Handler();

    //private Runnable for blinking the bonus cells
    private Runnable blinkRunnable = new Runnable() {
        @Override
        public void run() {
            blink();
        }
    };

    void start(int line) {
        // Pending blinks are dropped first, so a second start does not run two blink chains that
        // would undo each other's flips.
        handler.removeCallbacks(blinkRunnable);
        currentLine = line;
        blink();
    }

    /**
     * Clears the backgrounds of the bonus cells of the current line.
     */
    void stop() {
        handler.removeCallbacks(blinkRunnable);
        for (int j = 0; j < singletonState.bonusmod; j++) {
            singletonState.scores[currentLine][j].bg = 0;
        }
    }

    void blink() {
        for (int j = 0; j < singletonState.bonusmod; j++) {
            singletonState.scores[currentLine][j].switchbg();
        }
        handler.postDelayed(blinkRunnable, 250);
    }
}

/*
 * Animates the winning lines on a shared Singleton board one line at a time, driven by a
 * main-thread Handler. start() calls next(), which moves to the next line (wrapping), flips that
 * line's backgrounds if it qualifies and posts blink(). blink() re-posts itself every 250 ms until
 * the line is done, then calls next() again, so the cycle runs until stop().
 */
package com.taldeno.LSML;

import android.os.Handler;

public class WinAnimator {

    Singleton singletonState = Singleton.getInstance();
    int currentLine = 0;
    int counter = 0;


    private Handler handler = new Handler();

    //private Runnable for blinking row
    private Runnable blinkRunnable = new Runnable() {
        @Override
        public void run() {
            blink();
        }
    };

    //private Runnable for next row
    private Runnable nextRunnable = new Runnable() {
        @Override
        public void run() {
            next();
        }
    };

    void start(){
        counter = 10;
        currentLine = -1;
        next();
    }

    void stop(){
        // Removing blinkRunnable ends the cycle, because after start() next() is reached only from
        // blink().
        handler.removeCallbacks(blinkRunnable);
        for (int i=0;i<Singleton.nr;i++){
            for (int j=0; j<Singleton.ns; j++){
                singletonState.sp[i][j].bg = 0;
            }
        }
    }

    void blink(){

        singletonState.bcollect.enabled = true;
        counter=counter+1;
        // next() zeroes counter for a qualifying line, so calls 1 to 6 each toggle the line (1.5 s
        // of blinking) and the seventh call ends it. A second winstate column of 8 skips the
        // blinking entirely.
        if (counter<=6 && singletonState.winstate[currentLine][1]!=8 && singletonState.winstate[currentLine][0]>=singletonState.simbzadobitak) {

            //blink pattern
            for (int j=0;j<singletonState.winstate[currentLine][0];j++){
                singletonState.scores[currentLine][j].switchbg();
            }

            handler.postDelayed(blinkRunnable, 250);

        }else{
            handler.removeCallbacks(blinkRunnable);
            for (int i=0;i<Singleton.nr;i++){
                singletonState.scores[currentLine][i].bg = 0;
            }
            next();
        }


    }

    void next(){

        currentLine = currentLine + 1;
        // Wraps past the last line so the animation loops over all lines.
        if (currentLine>=singletonState.lines) currentLine = 0;

        //start animation if the line consists win score
        if (singletonState.winstate[currentLine][0]>=singletonState.simbzadobitak){
            counter = 0;
            for (int i=0;i<Singleton.nr;i++){
                singletonState.scores[currentLine][i].switchbg();
            }
        }

        //blink current line
        handler.post(blinkRunnable);

    }

}

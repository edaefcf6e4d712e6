/*
 * Draws the slot screen and drives the reels. A Handler runnable runs while the view is attached
 * and calls moveReels and then invalidate every Singleton.framerate ms. While startanim is set,
 * moveReels advances each reel's sprites and slows and stops each reel by the speed arrays in the
 * shared Singleton, then hands over to stopAnimation once no reel moves. onDraw paints all shared
 * state as it stands. onTouchEvent sends a press to the first key it hits, and that key calls into
 * Singleton or into the SlotActivity passed to the constructor.
 */
package com.taldeno.LSML;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

public class GamePanel extends View {

    Singleton stn = Singleton.getInstance();
    SlotActivity act;

    private Handler handler = new Handler();

    //every framerate ms the reels move and the panel redraws
    private Runnable frameRunnable = new Runnable() {
        @Override
        public void run() {
            moveReels();
            invalidate();
            handler.postDelayed(frameRunnable, Singleton.framerate);
        }
    };

    public GamePanel(Context context, SlotActivity act) {
        super(context);
        this.act = act;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.post(frameRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this the loop would keep posting itself and moving the reels for a view that is
        // no longer shown.
        handler.removeCallbacks(frameRunnable);
        super.onDetachedFromWindow();
    }

    /**
     * Reel r runs at mspeed until tick max[r + 1], then at uspeed until Sprite.next wraps a sprite
     * and leaves the gap to the rows in tmpspeed[r] (until then it still holds mspeed). One move
     * by that gap puts the reel on its rows, and it stands with a click.
     */
    void moveReels() {
        if (!stn.startanim) return;
        // speedtick counts frames since the spin, and reel r is compared with max[r + 1], so max
        // needs at least nr + 1 entries.
        stn.speedtick++;
        boolean running = false;
        for (int r = 0; r < Singleton.nr; r++) {
            // A reel at speed 0 is skipped; if every reel is, running stays false.
            if (stn.speed[r] == 0) continue;
            if (stn.usporavanje[r] == 1 && stn.tmpspeed[r] != stn.mspeed) {
                stn.speed[r] = stn.tmpspeed[r];
                moveReel(r);
                stn.speed[r] = 0;
                // played lets the stop click sound once per reel until it is cleared again.
                if (!stn.played[r]) {
                    stn.played[r] = true;
                    stn.sviraj(1);
                }
                continue;
            }
            // usporavanje becomes 1 here, so the switch to uspeed happens once per reel.
            if (stn.usporavanje[r] == 0 && stn.speedtick >= stn.max[r + 1]) {
                stn.usporavanje[r] = 1;
                stn.speed[r] = stn.uspeed;
            }
            moveReel(r);
            running = true;
        }
        // This is reached on the first frame that ends with every reel at speed 0, including the
        // frame that stops the last one, because the stop branch never sets running.
        if (!running) stn.stopAnimation();
    }

    void moveReel(int r) {
        for (int j = 0; j < Singleton.ns; j++) {
            stn.sp[r][j].next();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.BLACK);
        for (int i = 0; i < Singleton.nr; i++) {
            for (int j = 0; j < Singleton.ns; j++) {
                stn.sp[i][j].draw(canvas);
            }
        }
        canvas.drawBitmap(stn.maska, 0, 0, null);
        canvas.drawBitmap(stn.zakrpe, stn.leftoff, stn.offset, null);
        if (stn.lineshow) {
            for (int i = 0; i < stn.lines; i++) {
                canvas.drawBitmap(stn.sline[i], stn.leftoff, stn.offset, null);
            }
        }
        // The loop runs over nr line indices and draws the outline of each line whose
        // winstate[i][2] is above 0.
        if (stn.pokazizuto) {
            for (int i = 0; i < Singleton.nr; i++) {
                if (stn.winstate[i][2] > 0) canvas.drawBitmap(stn.sline[i], stn.leftoff, stn.offset, null);
            }
        }
        stn.bone.draw(canvas);
        stn.bmax.draw(canvas);
        stn.bline.draw(canvas);
        stn.bmline.draw(canvas);
        // Bonus outranks collect, and collect outranks spin, the same order onTouchEvent checks.
        if (stn.bonustoshow) {
            stn.bbonus.draw(canvas);
        } else if (stn.bcollect.enabled) {
            stn.bcollect.draw(canvas);
        } else {
            stn.spin.draw(canvas);
        }
        stn.mutet.draw(canvas);
        stn.wboard.draw(canvas);
        stn.bettext.draw(canvas, String.valueOf(stn.bet));
        stn.bettotaltext.draw(canvas, String.valueOf(stn.bettotal));
        stn.linestext.draw(canvas, String.valueOf(stn.lines));
        stn.wintext.draw(canvas, String.valueOf(stn.win));
        stn.cachetext.draw(canvas, String.valueOf(stn.cache));
        if (stn.govers) canvas.drawBitmap(stn.gover, stn.leftoff, stn.offset, null);
    }

    /**
     * Only the press of a gesture acts. spin, bcollect and bbonus share one place, and the
     * enabled flags (checked by isColision) decide which of them takes it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Moves and releases are still consumed with true, so the view keeps getting the events of
        // the gesture.
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) return true;
        // After game over every tap only opens the menu dialog and no key acts.
        if (stn.govers) {
            act.dialog.show();
        } else if (stn.bbonus.isColision(event)) {
            // While help is shown the bonus key does nothing, and the blinking goes on.
            if (!stn.helpshown) {
                stn.bonusanimator.stop();
                act.bonus();
            }
        } else if (stn.bcollect.isColision(event)) {
            stn.bcollect.pressed = true;
            stn.collect();
        } else if (stn.spin.isColision(event)) {
            stn.spin.pressed = true;
            stn.startAnimation();
        } else if (stn.bone.isColision(event)) {
            stn.addBet();
        } else if (stn.bmax.isColision(event)) {
            stn.maxBet();
        } else if (stn.bline.isColision(event)) {
            stn.addLine();
        } else if (stn.bmline.isColision(event)) {
            stn.maxLines();
        } else if (stn.mutet.isColision(event)) {
            stn.mutet.pressed = !stn.mutet.pressed;
            stn.muteS(stn.mutet.pressed);
        } else if (stn.wboard.isColision(event)) {
            if (!stn.helpshown) act.help();
        }
        invalidate();
        return true;
    }
}

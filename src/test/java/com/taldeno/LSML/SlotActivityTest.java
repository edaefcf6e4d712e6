/*
 * Checks SlotActivity as a whole: the screen after the splash, the menu dialog reached by Back or
 * the menu key, the state that survives a destroyed activity and a fresh Singleton, and the time
 * limit on interstitials. Each case begins with App.fresh, so no Singleton state carries over from
 * an earlier case. Interstitial shows are counted from log lines under the tag InterstitialAd.
 */
package com.taldeno.LSML;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SlotActivityTest {

    Singleton stn;

    @Before
    public void setUp() throws Exception {
        stn = App.fresh();
    }

    @Test
    public void startShowsTheGameScreenAfterTheSplash() {
        SlotActivity act = App.start().get();
        LinearLayout hl = (LinearLayout) act.findViewById(R.id.HL);
        // The game panel is the first child of HL, and mv holds an AdView as its first child.
        assertSame(act.gp, hl.getChildAt(0));
        assertTrue(((ViewGroup) act.mv).getChildAt(0) instanceof AdView);
        assertFalse(act.dialog.isShowing());
        assertEquals(1000, stn.cache);

        // The window starts fullscreen, and gaining focus sets the sticky immersive UI flag.
        assertTrue((act.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        act.onWindowFocusChanged(true);
        assertTrue((act.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) != 0);
    }

    @Test
    public void menuResumesRestartsAndExits() {
        SlotActivity act = App.start().get();
        // A balance that is not the start value shows whether a new game resets it.
        stn.cache = 40;

        act.onBackPressed();
        assertTrue(act.dialog.isShowing());
        App.tap(act.resume, 10, 10);
        assertFalse(act.dialog.isShowing());

        act.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        App.tap(act.newgame, 10, 10);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        // The positive answer leaves the balance at 40. The negative answer further on restarts at
        // 1000, bet 1 and 1 line.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        App.idle(50);
        assertEquals(40, stn.cache);

        act.onBackPressed();
        App.tap(act.newgame, 10, 10);
        // Cancelling the question keeps the menu working, and the next new-game tap asks again.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        App.idle(50);
        act.onBackPressed();
        App.tap(act.newgame, 10, 10);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        act.onBackPressed();
        App.tap(act.newgame, 10, 10);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        App.idle(50);
        assertEquals(1000, stn.cache);
        assertEquals(1, stn.bet);
        assertEquals(1, stn.lines);

        act.onBackPressed();
        App.tap(act.exit, 10, 10);
        assertTrue(act.isFinishing());
    }

    @Test
    public void savedStateComesBackAtTheNextStart() throws Exception {
        ActivityController<SlotActivity> controller = App.start();
        // Bet 2 and 2 lines, so a total of 4, together with a balance of 777, must come back after
        // destroy and a fresh Singleton.
        App.tap(controller.get().gp, 166, 716);
        App.tap(controller.get().gp, 510, 716);
        stn.cache = 777;
        controller.pause().stop().destroy();

        stn = App.fresh();
        App.start();
        assertEquals(2, stn.bet);
        assertEquals(2, stn.lines);
        assertEquals(4, stn.bettotal);
        assertEquals(777, stn.cache);
    }

    @Test
    public void interstitialShowsAtMostOncePerSixMinutes() {
        SlotActivity act = App.start().get();
        assertTrue(act.haveInterstitial);

        // The first show is logged. A second one right after testShouldShowInterstital is skipped,
        // and moving popuptimer back by _TIME_BETWEEN_INTERSTITALS lets the third through.
        act.showInterstital();
        App.idle(50);
        assertEquals(1, shows());
        act.testShouldShowInterstital();
        act.showInterstital();
        App.idle(50);
        assertEquals(1, shows());

        act.popuptimer -= act._TIME_BETWEEN_INTERSTITALS;
        act.testShouldShowInterstital();
        act.showInterstital();
        App.idle(50);
        assertEquals(2, shows());
    }

    private static long shows() {
        // Only messages that start with "shown" count, so other ad log lines do not change the
        // count.
        return ShadowLog.getLogsForTag("InterstitialAd").stream().filter(l -> l.msg.startsWith("shown")).count();
    }
}

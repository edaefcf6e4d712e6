/*
 * Drives GamePanel by taps at the key points of the 1280x768 design and checks the game rules
 * through the shared Singleton. It covers spins taking the total bet and paying only the bet
 * lines, the bet and line keys and their limits, collect, the mute key and its saved choice, game
 * over, and how stopAnimation scores rows set by App.rows. symbol reads a reel back from its
 * sprites' positions, and LINES gives each line's row on each reel.
 */
package com.taldeno.LSML;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GamePanelTest {

    // the rows of each line, top 0, centre 1, bottom 2, reel by reel
    static final int[][] LINES = { { 1, 1, 1, 1, 1 }, { 0, 0, 0, 0, 0 }, { 2, 2, 2, 2, 2 }, { 0, 1, 2, 1, 0 }, { 2, 1, 0, 1, 2 } };

    Singleton stn;
    ActivityController<SlotActivity> controller;
    SlotActivity act;

    @Before
    public void setUp() throws Exception {
        stn = App.fresh();
        controller = App.start();
        act = controller.get();
    }

    /** The symbol that stands in a row of a reel. */
    int symbol(int reel, int row) {
        for (Sprite s : stn.sp[reel]) {
            // A sprite stands on a row when its y is within half a pixel of fromtop + row *
            // visina.
            if (Math.abs(s.y - (stn.fromtop + row * stn.visina)) < 0.5f) return s.tip;
        }
        throw new AssertionError("reel " + reel + " is off its rows");
    }

    @Test
    public void spinTakesTheBetRunsTheReelsAndPaysTheLines() {
        // Two taps on the line key make 3 lines at bet 1, so the spin costs 3 and leaves 997.
        App.tap(act.gp, 510, 716);
        App.tap(act.gp, 510, 716);
        App.spin(act);
        assertFalse(stn.startanim);
        for (boolean clicked : stn.played) assertTrue(clicked);
        int expected = 0;
        // The expected win is rebuilt from what stands: for each of the 3 bet lines, the run of
        // the first reel's symbol pays vt[first][run - 1] times the bet when it is 2 or longer.
        for (int line = 0; line < 3; line++) {
            int first = symbol(0, LINES[line][0]);
            int run = 1;
            while (run < 5 && symbol(run, LINES[line][run]) == first) run++;
            if (run >= 2) expected += stn.vt[first][run - 1] * stn.bet;
        }
        assertEquals(expected, stn.win);
        assertEquals(997, stn.cache);
        if (stn.win > 0) {
            assertTrue(stn.bcollect.enabled);
            assertFalse(stn.spin.enabled);
        } else {
            assertTrue(stn.spin.enabled || stn.bonustoshow);
        }
    }

    @Test
    public void betAndLineKeysFollowTheBalance() {
        App.tap(act.gp, 166, 716);
        assertEquals(2, stn.bet);
        // The max key sets bet 10, and a second press brings it back to 1.
        App.tap(act.gp, 338, 716);
        assertEquals(10, stn.bet);
        App.tap(act.gp, 338, 716);
        assertEquals(1, stn.bet);
        App.tap(act.gp, 510, 716);
        assertEquals(2, stn.lines);
        assertTrue(stn.lineshow);
        // Max lines gives 5 lines, so the total is 5 × 1 = 5, and the line display goes off within
        // 1300 ms.
        App.tap(act.gp, 682, 716);
        assertEquals(5, stn.lines);
        assertEquals(5, stn.bettotal);
        App.idle(1300);
        assertFalse(stn.lineshow);

        App.tap(act.gp, 166, 716);
        // With 12 in the balance, raising the bet to 3 on 5 lines would cost 15, so the bet stays
        // 2 and the total stays 10.
        stn.cache = 12;
        App.tap(act.gp, 166, 716);
        assertEquals(2, stn.bet);
        assertEquals(10, stn.bettotal);
    }

    @Test
    public void collectBanksTheWinAndGivesTheKeysBack() {
        stn.rndsimb = new int[] { 0 };
        App.spin(act);
        assertEquals(3000, stn.win);
        assertTrue(stn.pokazizuto);
        App.tap(act.gp, 1076, 716);
        // 3999 is 1000, less the 1 bet for the spin, plus the 3000 won.
        assertEquals(3999, stn.cache);
        assertEquals(0, stn.win);
        assertTrue(stn.spin.enabled);
        assertFalse(stn.bcollect.enabled);
    }

    @Test
    public void noteKeyMutesAndTheChoiceIsSaved() {
        // 1230,70 is the note key; a muted player returns 0 from svirajloop, and pause writes the
        // choice to muteS.
        App.tap(act.gp, 1230, 70);
        assertTrue(stn.player.mute);
        assertEquals(0, stn.player.svirajloop(6));
        controller.pause();
        assertTrue(App.prefs().getBoolean("muteS", false));
        controller.resume();
        App.tap(act.gp, 1230, 70);
        assertFalse(stn.player.mute);
        assertNotEquals(0, stn.player.svirajR(1));
        assertNotEquals(0, stn.player.svirajloop(6));
    }

    @Test
    public void anEmptyBalanceEndsTheGameAndATapOpensTheMenu() {
        stn.simbzadobitak = 6;
        stn.bonussib = 6;
        stn.cache = 1;
        // The spin takes the last coin and sets govers.
        App.spin(act);
        assertEquals(0, stn.cache);
        assertTrue(stn.govers);
        // Taps on spin, on bet and on the pay-table key only open the menu: nothing spins, the bet
        // stays 1 and Help is not started.
        App.tap(act.gp, 1076, 716);
        App.tap(act.gp, 166, 716);
        App.tap(act.gp, 50, 70);
        assertTrue(stn.spin.enabled);
        assertFalse(stn.startanim);
        assertEquals(1, stn.bet);
        assertNull(shadowOf(act).getNextStartedActivity());
        assertTrue(act.dialog.isShowing());
    }

    @Test
    public void onlyTheBetLinesPayTheirRunFromTheFirstReel() {
        App.rows(new int[] { 6, 6, 1, 6, 6 }, new int[] { 4, 4, 4, 1, 4 }, new int[] { 2, 2, 2, 2, 2 });
        stn.lines = 2;
        stn.bet = 2;
        stn.stopAnimation();
        assertEquals(100, stn.winstate[0][2]);
        assertEquals(10, stn.winstate[1][2]);
        assertEquals(0, stn.winstate[2][2]);
        assertEquals(110, stn.win);
        assertTrue(stn.bcollect.enabled);
    }

    @Test
    public void theLongestBonusRunOnABetLineStartsTheBonus() {
        App.rows(new int[] { 8, 8, 8, 8, 1 }, new int[] { 8, 8, 8, 1, 2 }, new int[] { 8, 3, 4, 5, 6 });
        stn.lines = 3;
        stn.stopAnimation();
        assertEquals(0, stn.win);
        assertEquals(4, stn.bonusmod);
        assertEquals(1, stn.bonusline);
        assertTrue(stn.bonustoshow);
        assertTrue(stn.bbonus.enabled);
    }
}

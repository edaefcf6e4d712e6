/*
 * Plays the bonus through the game screen. With rndsimb set to { 8 } and a spin at bet 2, it
 * checks that a five-cell bonus line blinks, that SPIN's place then opens Bonus, and that Bonus
 * pays into the balance. The second case stops the reels by hand on a layout with both a win and a
 * bonus run, and checks that collect comes first.
 */
package com.taldeno.LSML;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BonusTest {

    Singleton stn;
    SlotActivity act;

    @Before
    public void setUp() throws Exception {
        stn = App.fresh();
        act = App.start().get();
    }

    @Test
    public void bonusKeyOpensTheBonusWhichPaysIntoTheBalance() {
        stn.rndsimb = new int[] { 8 };
        // The key at 166,716 raises the bet from 1 to 2.
        App.tap(act.gp, 166, 716);
        App.spin(act);
        assertTrue(stn.bonustoshow);
        assertEquals(5, stn.bonusmod);
        int bg = stn.scores[0][0].bg;
        App.idle(250);
        assertTrue(stn.scores[0][0].bg != bg);

        App.tap(act.gp, 1076, 716);
        Intent started = shadowOf(act).getNextStartedActivity();
        assertEquals(Bonus.class.getName(), started.getComponent().getClassName());
        assertEquals(0, stn.scores[0][0].bg);

        Bonus bonus = Robolectric.buildActivity(Bonus.class, started).setup().get();
        bonus.onBackPressed();
        App.idle(5000);
        // The spin took 2 from 1000, leaving 998, and the bonus pays bwins[4] times the bet, 1000.
        // The step is max(1, 1000 / 25) = 40, so 25 steps of 80 ms after the first 500 ms, plus
        // the 1500 ms before finish, end well within 5 s even though Back was pressed.
        assertEquals(998 + 500 * 2, stn.cache);
        assertEquals("WIN 1000", stn.tvwin.getText().toString());
        assertFalse(stn.bonustogo);
        assertFalse(stn.bonustoshow);
        assertFalse(stn.bbonus.enabled);
        assertTrue(stn.spin.enabled);
        assertTrue(bonus.isFinishing());
    }

    @Test
    public void aBonusWithAWinWaitsForCollect() {
        App.rows(new int[] { 3, 3, 0, 1, 2 }, new int[] { 8, 8, 8, 1, 2 }, new int[] { 3, 3, 3, 3, 3 });
        stn.lines = 2;
        stn.stopAnimation();
        assertTrue(stn.bonustogo);
        assertFalse(stn.bonustoshow);
        assertTrue(stn.bcollect.enabled);

        App.tap(act.gp, 1076, 716);
        // No spin took a bet, so 1001 is the untouched 1000 plus the top line's win.
        assertEquals(1001, stn.cache);
        assertTrue(stn.bonustoshow);
        assertTrue(stn.bbonus.enabled);
    }
}

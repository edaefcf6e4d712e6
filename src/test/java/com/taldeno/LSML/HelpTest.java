/*
 * Checks the Help pay table. Opened from the key at 50,70 it lists nine symbol rows, with the
 * current bet applied only to the bonus row. SlotActivity opens it by itself on a first launch
 * only. App.launch leaves the preferences as they are, so the first case's App.start, which writes
 * firsttimea false, is what keeps its own start from opening Help.
 */
package com.taldeno.LSML;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpTest {

    Singleton stn;

    @Before
    public void setUp() throws Exception {
        stn = App.fresh();
    }

    @Test
    public void payTableKeyOpensHelpWithTheNineSymbols() {
        SlotActivity act = App.start().get();
        stn.bet = 2;
        App.tap(act.gp, 50, 70);
        Intent started = shadowOf(act).getNextStartedActivity();
        assertEquals(Help.class.getName(), started.getComponent().getClassName());

        Help help = Robolectric.buildActivity(Help.class, started).setup().get();
        // setContentView placed the ScrollView as the first child of the content view, and its one
        // child is the list of rows.
        ScrollView page = (ScrollView) ((ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup rows = (ViewGroup) page.getChildAt(0);
        assertEquals(9, rows.getChildCount());
        // Row 2 shows vt unscaled although the bet is 2, while the bonus row shows bwins doubled.
        assertEquals("   2 x: 10   3 x: 100   4 x: 1000   5 x: 10000", text(rows, 2));
        assertEquals("BONUS    2 x: 20   3 x: 60   4 x: 200   5 x: 1000", text(rows, 8));
    }

    @Test
    public void firstRunOpensHelpOnceAndASavedGameDoesNot() throws Exception {
        ActivityController<SlotActivity> first = App.launch();
        assertEquals(Help.class.getName(), shadowOf(first.get()).getNextStartedActivity().getComponent().getClassName());
        assertFalse(stn.infoon);
        // A pause and resume after the first run does not open Help again. A later launch with a
        // fresh Singleton does not either, because of what the first run saved.
        first.pause().resume();
        assertNull(shadowOf(first.get()).getNextStartedActivity());
        first.pause().stop().destroy();

        stn = App.fresh();
        SlotActivity again = App.launch().get();
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    private static String text(ViewGroup rows, int i) {
        // Child 0 of a row is the symbol's ImageView, and child 1 is its pay text.
        return ((TextView) ((ViewGroup) rows.getChildAt(i)).getChildAt(1)).getText().toString();
    }
}

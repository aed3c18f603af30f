/*
 * Checks the upsell screen. It covers how MainActivity's start counter and don't-show flag, read
 * from shared preferences, decide whether Premium opens, and what Premium's checkbox and buttons
 * do.
 */
package com.miroto.thread001;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PremiumTest {

    /**
     * Writes the values MainActivity reads at start into its MainActivity preferences file. commit
     * writes synchronously, so they are in place before the activity is built. True under
     * SHOW_PREMIUM keeps Premium from opening, as the second half of the first test shows.
     */
    private static void savedStarts(int count2, boolean dontShow) {
        RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", Context.MODE_PRIVATE).edit()
                .putInt("COUNT2", count2).putBoolean("SHOW_PREMIUM", dontShow).commit();
    }

    @Test
    public void opensOnEveryFifthStartUnlessTicked() {
        savedStarts(4, false);
        MainActivity main = Screens.startMain();
        Intent premium = shadowOf(main).getNextStartedActivity();
        assertEquals(Premium.class.getName(), premium.getComponent().getClassName());
        assertEquals(6, MainActivity.count2);

        // A ticked flag stops Premium from opening at a later count.
        savedStarts(9, true);
        assertNull(shadowOf(Screens.startMain()).getNextStartedActivity());
    }

    @Test
    public void boxFromTheFifteenthStartTicksTheFlagAndButtonsWork() {
        // Premium is built alone, so the statics that decide its box are set directly; 15 starts
        // make the box visible.
        MainActivity.count2 = 15;
        MainActivity.showPremium = false;
        Premium premium = Robolectric.buildActivity(Premium.class).setup().get();
        View box = premium.findViewById(R.id.checkBoxDontShow);
        assertEquals(View.VISIBLE, box.getVisibility());
        // Ticking the box sets the static flag at once, without a restart.
        box.performClick();
        assertTrue(MainActivity.showPremium);

        premium.findViewById(R.id.btnPremium).performClick();
        Intent store = shadowOf(premium).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(premium.getString(R.string.G_PLAY_PRO_VERSION), store.getDataString());

        premium.findViewById(R.id.btnBack).performClick();
        assertTrue(premium.isFinishing());
    }
}

/*
 * Drives MainActivity under Robolectric through Screens: choosing diameter, pitch and classes,
 * flipping the bolt/nut switch, pressing the details button, using the menu and restarting with
 * saved settings. It checks the spinners, the label from setMainLabel, the computed diameters, the
 * Drawing warning flags and the intents started. Screens.idle after each change lets posted
 * spinner and switch callbacks run before the asserts. Several checks read statics shared with
 * MainActivity and Drawing (threadType, the warning flags, count2, showPremium), so tests reset
 * those they rely on before acting.
 */
package com.miroto.thread001;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.rewarded.RewardedAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithListsFilledAndTitleComputed() {
        MainActivity activity = Screens.startMain();

        assertEquals("M1", activity.spinner1.getSelectedItem());
        assertEquals("0.25", activity.spinner2.getSelectedItem());
        assertEquals("M1 x 0.25 - " + activity.spinner4.getSelectedItem(), activity.setMainLabel());
    }

    @Test
    public void diameterPitchAndRadiusGiveDiametersLabelAndWarnings() {
        MainActivity activity = Screens.startMain();
        // Unchecking the switch selects bolt threads (OD), whose warnings this test reads.
        activity.switch1.setChecked(false);
        Screens.select(activity.spinner1, "M10");
        // Choosing M10 leaves 1.5 selected, the last pitch of the list for its range.
        assertEquals("1.5", activity.spinner2.getSelectedItem());
        Screens.select(activity.spinner2, "1");
        Screens.select(activity.spinner4, "6g");
        // The warning flags are static and may still be set by earlier actions, so they are
        // cleared before the radius change that should set them.
        Drawing.warning0 = false;
        Drawing.warning1 = false;
        activity.seekBar.setProgress(14);

        // For M10 x 1, the expected 8.917 and 9.35 are 10 − 1.0825 = 8.9175 and 10 − 0.6495 =
        // 9.3505 as roundF prints them.
        assertEquals("8.917", activity.roundF(activity.D1));
        assertEquals("9.35", activity.roundF(activity.D2));
        assertEquals("M10 x 1 - 6g", activity.setMainLabel());
        // 0.14 is over h/8 (0.108) but not over h/4 (0.217).
        assertTrue(Drawing.warning0);
        assertFalse(Drawing.warning1);

        Screens.select(activity.spinner1, "M3");
        Screens.select(activity.spinner2, "0.6");
        // For M3 x 0.6 the bar at 15 gives 0.15. That is over h/4 of this pitch, about 0.130, on
        // the same scale on which pitch 1 gives 0.217.
        activity.seekBar.setProgress(15);
        assertTrue(Drawing.warning1);
        // A bolt's drawing shows that warning red once and clears it.
        activity.mDrawing.draw(new Canvas());
        assertFalse(Drawing.warning1);
    }

    @Test
    public void switchRebuildsListsAndRestoresPositionsOfThatType() {
        MainActivity activity = Screens.startMain();
        // The screen starts on nut threads, so 4G is picked from the nut list before the switch.
        Screens.select(activity.spinner4, "4G");
        activity.switch1.setChecked(false);
        Screens.idle();
        assertEquals(ThreadType.OD, MainActivity.threadType);
        // The bolt list starts with 4e, the first entry InitParams builds for OD.
        assertEquals("4e", activity.spinner4.getItemAtPosition(0));
        Screens.select(activity.spinner4, "6h");

        activity.switch1.setChecked(true);
        Screens.idle();
        // Switching back brings back the nut class picked before, so each type keeps its own
        // position.
        assertEquals("4G", activity.spinner4.getSelectedItem());
        assertEquals("M1 x 0.25 - 4G", activity.setMainLabel());
        activity.switch1.setChecked(false);
        Screens.idle();
        // The bolt side likewise comes back with 6h, and the pitch stays at M1's 0.25 across
        // switches.
        assertEquals("M1 x 0.25 - 6h", activity.setMainLabel());
    }

    @Test
    public void buttonSpendsViewsThenAsksForTheRewardedAd() {
        MainActivity activity = Screens.startMain();
        ShadowActivity shadow = shadowOf(activity);
        // A first start allows four presses before the ad.
        for (int i = 0; i < 3; i++) {
            activity.bt1.performClick();
            // Each of the first three presses starts ShowDeflections directly.
            assertEquals(ShowDeflections.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        }
        // The fourth press opens a dialog instead of the details.
        activity.bt1.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button declines, so no activity is started.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idle();
        assertNull(shadow.getNextStartedActivity());

        activity.bt1.performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Accepting shows the rewarded ad, whose reward arrives at once here. The details then
        // open with the same label, and count equals the reward amount.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        Intent details = shadow.getNextStartedActivity();
        assertEquals(ShowDeflections.class.getName(), details.getComponent().getClassName());
        assertEquals(activity.setMainLabel(), details.getStringExtra("mainLabel"));
        assertEquals(RewardedAd.REWARD_AMOUNT, activity.count);
    }

    @Test
    public void menuItemsDoTheirJobs() {
        MainActivity activity = Screens.startMain();
        ShadowActivity shadow = shadowOf(activity);

        // Menu.FIRST starts AboutActivity. That intent is used to build the screen, whose text
        // must end with the version name.
        shadow.clickMenuItem(Menu.FIRST);
        Intent about = shadow.getNextStartedActivity();
        AboutActivity aboutScreen = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertTrue(((TextView) aboutScreen.findViewById(R.id.aboutText)).getText().toString().endsWith("2.8"));

        // The feedback and translation-report items each start a chooser that wraps a mailto send
        // intent.
        shadow.clickMenuItem(Menu.FIRST + 1);
        assertEmail(shadow.getNextStartedActivity(), activity.getString(R.string.feedBack), activity.getString(R.string.feedbackText));
        shadow.clickMenuItem(Menu.FIRST + 5);
        assertEmail(shadow.getNextStartedActivity(), "Помилка в перекладі", activity.getString(R.string.res_translation_description));

        // With the bar at 0 no radius is over h/8; a bolt's automatic radius, h/6, is.
        activity.switch1.setChecked(false);
        activity.seekBar.setProgress(0);
        Drawing.warning0 = false;
        shadow.clickMenuItem(Menu.FIRST + 2);
        assertTrue(Drawing.warning0);
        assertFalse(activity.seekBar.isEnabled());

        // Menu.FIRST + 3 shows spinner3 for a separate pitch-diameter class, starting from the
        // crest class, so the label repeats it: 4e4e.
        shadow.clickMenuItem(Menu.FIRST + 3);
        assertEquals(View.VISIBLE, activity.spinner3.getVisibility());
        assertEquals(activity.spinner4.getSelectedItem(), activity.spinner3.getSelectedItem());
        assertEquals("M1 x 0.25 - 4e4e", activity.setMainLabel());

        // The donate item opens the donate_link string in a view intent.
        shadow.clickMenuItem(Menu.FIRST + 4);
        Intent donate = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, donate.getAction());
        assertEquals(activity.getString(R.string.donate_link), donate.getDataString());
    }

    /**
     * Unwraps the chooser's EXTRA_INTENT and checks its action, its bare mailto data, the first
     * recipient, the subject and the body.
     */
    private void assertEmail(Intent chooser, String subject, String text) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:", email.getDataString());
        assertEquals("feedback@example.com", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals(subject, email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(text, email.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void settingsSavedOnPauseComeBackOnTheNextStart() {
        // The controller is kept so the first run can be paused, stopped and destroyed, which is
        // where the settings are saved.
        ActivityController<MainActivity> first = Screens.startMain(false);
        MainActivity activity = first.get();
        // 5F is picked on the nut side before switching, to check later that the nut position also
        // survives a restart.
        Screens.select(activity.spinner4, "5F");
        activity.switch1.setChecked(false);
        Screens.idle();
        // M30's default pitch, 3.5, allows a radius over the bar's first maximum of 40.
        Screens.select(activity.spinner1, "M30");
        Screens.select(activity.spinner4, "6g");
        // Turns on two classes so spinner3 can take 5g and the label reads 5g6g.
        shadowOf(activity).clickMenuItem(Menu.FIRST + 3);
        Screens.select(activity.spinner3, "5g");
        activity.seekBar.setProgress(45);
        activity.bt1.performClick();
        // showPremium is set by hand so that its saving at pause and reading back at the next
        // start can be seen.
        MainActivity.showPremium = true;
        first.pause().stop().destroy();
        // A new process starts with the statics as the class sets them.
        MainActivity.lustODDeflection1 = MainActivity.lustODDeflection2 = 0;
        MainActivity.lustIDDeflection1 = MainActivity.lustIDDeflection2 = 0;
        MainActivity.count2 = 0;
        MainActivity.showPremium = false;

        // Spinners report a selection at their next layout, as on a device, not at once.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        activity = Screens.startMain();
        System.clearProperty("robolectric.useRealSpinnerSelection");
        // Everything asserted below can only come from the saved settings, since the statics were
        // zeroed and the activity is new.
        assertFalse(activity.switch1.isChecked());
        assertTrue(activity.twoDeflections);
        assertEquals("M30", activity.spinner1.getSelectedItem());
        assertEquals(45, activity.seekBar.getProgress());
        assertEquals("M30 x 3.5 - 5g6g", activity.setMainLabel());
        assertEquals(3, activity.count);
        assertEquals(2, MainActivity.count2);
        assertTrue(MainActivity.showPremium);
        activity.switch1.setChecked(true);
        Screens.idle();
        // The nut side kept 5F through the restart as well.
        assertEquals("5F", activity.spinner4.getSelectedItem());
    }
}

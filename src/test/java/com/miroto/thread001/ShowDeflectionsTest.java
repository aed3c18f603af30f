/*
 * Opens ShowDeflections the way a user would, through MainActivity's controls and button. It
 * compares the texts of its label, type and two rows of limits with hand-computed values for bolt
 * and nut threads, for one or two classes, and for every offered diameter.
 */
package com.miroto.thread001;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShowDeflectionsTest {

    // Chooses the thread on the main screen, presses its button and opens the details it asks for.
    private ShowDeflections details(MainActivity main, boolean nut, String diameter, String classes) {
        main.switch1.setChecked(nut);
        Screens.select(main.spinner1, diameter);
        // The last two characters are the crest class. A four-character string like 5g6g also
        // carries a pitch-diameter class first, which needs spinner3 shown through the menu.
        Screens.select(main.spinner4, classes.substring(classes.length() - 2));
        if (classes.length() == 4) {
            shadowOf(main).clickMenuItem(Menu.FIRST + 3);
            Screens.select(main.spinner3, classes.substring(0, 2));
        }
        // count is set before each press so that repeated calls keep reaching the details rather
        // than the ad dialog.
        main.count = 2;
        main.bt1.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(ShowDeflections.class, intent).setup().get();
    }

    /**
     * Joins the fourteen texts with '|' so that one assert compares the whole screen.
     */
    private static String rows(ShowDeflections screen) {
        TextView[] views = {screen.mainLabel, screen.threadType, screen.threadDiameter10, screen.threadDiameter11,
                screen.threadDiameter12, screen.threadDiameter13, screen.threadDiameter14, screen.threadDiameter15,
                screen.threadDiameter20, screen.threadDiameter21, screen.threadDiameter22, screen.threadDiameter23,
                screen.threadDiameter24, screen.threadDiameter25};
        StringBuilder text = new StringBuilder();
        for (TextView view : views) text.append(view.getText()).append('|');
        return text.toString();
    }

    @Test
    public void boltLimitsOfOneClass() {
        // M10 x 1.5 - 6g: es -0.032, Td 0.236, Td2 0.132, d2 9.026.
        ShowDeflections screen = details(Screens.startMain(), false, "M10", "6g");
        // The major diameter gives 10 − 0.032 = 9.968, 10 − 0.032 − 0.236 = 9.732 and their mean
        // 9.85, with deviations −0.032 and −0.268. The pitch row works the same way from 9.026
        // with 0.132, giving −0.164 and a lower limit of 8.862.
        assertEquals("Болт M10 x 1.5 - 6g|Зовнішній діаметр d|Ø10|-0.032|-0.268|9.968|9.85|9.732|"
                + "Ø9.026|-0.032|-0.164|8.994|8.928|8.862|", rows(screen));
    }

    @Test
    public void nutLimitsOfOneClass() {
        // M10 x 1.5 - 6H: EI 0, TD1 0.3, TD2 0.18, D1 8.376.
        ShowDeflections screen = details(Screens.startMain(), true, "M10", "6H");
        // Nut limits rise from the basic size: 8.376 + 0.3 = 8.676 with a mean of 8.526, and 9.026
        // + 0.18 = 9.206 with a mean of 9.116.
        assertEquals("Гайка M10 x 1.5 - 6H|Внутрішній діаметр D1|Ø8.376|0|0.3|8.676|8.526|8.376|"
                + "Ø9.026|0|0.18|9.206|9.116|9.026|", rows(screen));
    }

    @Test
    public void twoClassesTakeTheFirstOnThePitchDiameter() {
        // M10 x 1.5 - 5g6g: Td2 of grade 5 is 0.106, Td of grade 6 stays 0.236.
        ShowDeflections screen = details(Screens.startMain(), false, "M10", "5g6g");
        // Only the pitch row changes: −0.032 − 0.106 = −0.138, with a lower limit of 8.888 and a
        // mean of 8.941.
        assertEquals("Болт M10 x 1.5 - 5g6g|Зовнішній діаметр d|Ø10|-0.032|-0.268|9.968|9.85|9.732|"
                + "Ø9.026|-0.032|-0.138|8.994|8.941|8.888|", rows(screen));
    }

    @Test
    public void everyDiameterOpensItsDetails() {
        MainActivity main = Screens.startMain();
        for (boolean nut : new boolean[]{false, true}) {
            main.switch1.setChecked(nut);
            Screens.idle();
            // Each diameter keeps the class last selected, so every diameter with its preselected
            // pitch must give details whose label matches.
            for (String diameter : main.initParams.dataForMSpinner) {
                ShowDeflections screen = details(main, nut, diameter, main.spinner4.getSelectedItem().toString());
                // split with limit 2 drops only the first word, Болт or Гайка, leaving the text
                // that setMainLabel builds.
                assertEquals(main.setMainLabel(), screen.mainLabel.getText().toString().split(" ", 2)[1]);
            }
        }
    }
}

package com.miroto.thread001;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithListsFilledAndTitleComputed() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("M1", activity.spinner1.getSelectedItem());
        assertEquals("0.25", activity.spinner2.getSelectedItem());
        assertTrue(activity.spinner4.getCount() > 0);
        assertEquals("M1 x 0.25 - " + activity.spinner4.getSelectedItem(), activity.setMainLabel());
    }
}

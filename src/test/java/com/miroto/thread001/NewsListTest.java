/*
 * Starts MainActivity with the news task allowed to finish and checks that the textWrapper link is
 * visible and opens NewsList. It then presses each of NewsList's six buttons and checks that each
 * starts a view intent for its matching site string.
 */
package com.miroto.thread001;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsListTest {

    @Test
    public void linkShowsWhenTheTaskEndsAndEachButtonOpensItsSite() {
        MainActivity main = Screens.startMain(true).get();
        assertEquals(View.VISIBLE, main.textWrapper.getVisibility());
        main.textWrapper.performClick();
        Intent news = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsList.class.getName(), news.getComponent().getClassName());

        NewsList list = Robolectric.buildActivity(NewsList.class, news).setup().get();
        // buttons and sites pair by index, so both arrays must list the sites in the same order.
        int[] buttons = {R.id.btBBC, R.id.btEURO, R.id.btCNN, R.id.btNYT, R.id.btYT, R.id.btMAP};
        int[] sites = {R.string.BBC, R.string.EURONEWS, R.string.CNN, R.string.NYT, R.string.YT, R.string.MAP};
        for (int i = 0; i < buttons.length; i++) {
            list.findViewById(buttons[i]).performClick();
            Intent site = shadowOf(list).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, site.getAction());
            assertEquals(list.getString(sites[i]), site.getDataString());
        }
    }
}

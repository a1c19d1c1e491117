/*
 * Checks that drawer rows 15 and 16 open the caste history and app vision pages, and that each
 * page's action bar title matches its page.
 */
package com.talnono.dhakad;

import static org.junit.Assert.assertEquals;

import com.talnono.dhakad.activities.HistoryOfCastActivity;
import com.talnono.dhakad.activities.VisionOfAppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StaticPagesTest {

    @Test
    public void historyAndVisionRowsOpenTheirPagesWithTheirTitles() {
        TestSupport.backend();
        // openFromDrawer fails unless the row starts exactly the expected activity class.
        assertEquals("History of Caste", TestSupport.openFromDrawer(15, HistoryOfCastActivity.class).getSupportActionBar().getTitle());
        assertEquals("Vision of App", TestSupport.openFromDrawer(16, VisionOfAppActivity.class).getSupportActionBar().getTitle());
    }
}

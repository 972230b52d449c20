/*
 * Runs the first start of the app and checks what it leaves behind. AppHost installs the
 * application and follows the launch until MainActivity. The test then checks that three yearly
 * databases and mmcal.db were written, non-empty, into the databases folder, and that the month
 * view is showing with today's date.
 */
package com.renvofen.mmc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.GridView;
import android.widget.TextView;

import com.renvofen.mmc.year2017.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstRunCopiesTheDatabasesAndShowsTheMonthView() {
        Application app = AppHost.install();
        MainActivity main = AppHost.start();

        File dir = app.getDatabasePath("mmcal.db").getParentFile();
        for (String name : new String[] {"2015.db", "2016.db", "2017.db", "mmcal.db"}) {
            assertTrue(name, new File(dir, name).length() > 0);
        }
        assertTrue(main.getFragmentManager().findFragmentById(R.id.content_frame) instanceof MonthViewFragment);
        GridView grid = (GridView) main.findViewById(R.id.gridView1);
        assertTrue(grid.getAdapter().getCount() >= 28);
        // Today is the 15th here, the same day the other jobs' tests take as today.
        assertEquals("15", ((TextView) main.findViewById(R.id.txt_day)).getText().toString());
    }
}

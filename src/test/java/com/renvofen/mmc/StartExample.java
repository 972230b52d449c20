package com.renvofen.mmc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvofen.mmc.stubs.PushServerStub;
import com.renvofen.mmc.stubs.WeatherServerStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, as the README gives it (not part of the test run): the host's part, then the launcher
 * starts Splash and each activity it opens is followed until MainActivity; prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        WeatherServerStub weather = WeatherServerStub.start();
        weather.useAsHttpProxy();
        PushServerStub push = PushServerStub.start();
        push.useAsHttpProxy();
        try {
            AppHost.install();
            MainActivity main = AppHost.start();
            StringBuilder screen = new StringBuilder();
            print(main.getWindow().getDecorView(), screen);
            System.out.println("=== " + main.getClass().getSimpleName() + " ===\n" + screen);
        } finally {
            push.stop();
            weather.stop();
        }
    }

    private static void print(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), out);
            }
        }
    }
}

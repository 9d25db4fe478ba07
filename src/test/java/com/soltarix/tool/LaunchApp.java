/*
 * Starts the launcher splash screen under Robolectric, moves the main looper's clock forward three
 * seconds and prints which screen the splash started next. It asserts nothing, so its output is
 * only for reading.
 */
package com.soltarix.tool;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Starts the app from its launcher activity and prints where it lands (README); not a test. */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp extends AppTest {
    @Test
    public void launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("Started " + splash.getLocalClassName() + " (splash shown)");
        // idleFor advances the looper's clock instead of sleeping, so anything posted with a delay
        // of up to three seconds runs now. If the splash waited longer, next would be null and the
        // following line would throw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // For a class inside the app's package the short class name starts with a dot, and
        // substring(1) drops it.
        System.out.println("Landed on " + next.getComponent().getShortClassName().substring(1));
    }
}

/*
 * Checks that the launcher intent starts MainActivity, that getInstance returns it, and that the
 * back key leaves it running.
 */
package com.weldebex.mediapicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherStartsItAndTheBackKeyIsOnlyLogged() throws Exception {
        MainActivity unity = Device.launch();
        unity.onBackPressed();

        assertSame(unity, MainActivity.getInstance());
        assertFalse(unity.isFinishing());
        // The MainActivity tag must hold exactly these three messages in this order; any other log
        // under that tag fails the test.
        assertEquals(Arrays.asList("[onStart]", "[onResume]", "[onBackPressed]"),
                ShadowLog.getLogsForTag("MainActivity").stream().map(log -> log.msg).collect(Collectors.toList()));
    }
}

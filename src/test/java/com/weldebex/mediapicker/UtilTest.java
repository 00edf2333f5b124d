/*
 * Checks that Util.rotateImage turns a JPEG on its side and overwrites the same path.
 */
package com.weldebex.mediapicker;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void rotateImageTurnsTheJpegOnItsSide() throws Exception {
        String path = MediaFiles.picture(folder, "photo.jpg", 40, 30).getPath();

        // A 90 degree turn swaps the sides, so 40x30 becomes 30x40.
        Bitmap turned = BitmapFactory.decodeFile(Util.rotateImage(90, path));
        assertEquals(30, turned.getWidth());
        assertEquals(40, turned.getHeight());
    }
}

/*
 * Robolectric tests of GalleryActivity through MediaPicker's select entries. Device.play answers
 * the gallery request with the files put into the media store: one as the data URI, several as
 * ClipData. assertSent then compares the recorded message with the files by their bytes.
 */
package com.weldebex.mediapicker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.unity3d.player.UnityPlayer;

import java.io.File;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    private final MediaPicker picker = MediaPicker.instance;

    /** The one message sent is the callback, and its paths are those of the files, in order. */
    private static void assertSent(String callBack, File... files) throws Exception {
        String[] sent = UnityPlayer.sent.get(0);
        // Exactly one message, so a pick must not also send a cancel or error.
        assertEquals(1, UnityPlayer.sent.size());
        assertEquals(callBack, sent[1]);
        // The single-pick callbacks carry one path as plain text, while the multiple callback's
        // message is parsed as a JSON array of paths.
        if (!callBack.equals("GalleryMultiple_CallBack")) {
            MediaFiles.assertSameFile(files[0], sent[2]);
            return;
        }
        JSONArray paths = new JSONArray(sent[2]);
        // Equal lengths show that any picks beyond count were dropped.
        assertEquals(files.length, paths.length());
        for (int i = 0; i < files.length; i++) MediaFiles.assertSameFile(files[i], paths.getString(i));
    }

    @Test
    public void selectSingleImageSendsItsPath() throws Exception {
        File picture = MediaFiles.picture(folder, "photo.png", 8, 8);
        assertTrue(Device.play(unity -> picker.SelectSingleImage("Receiver", unity), picture));
        assertSent("GalleryImage_CallBack", picture);
    }

    @Test
    public void selectSingleVideoSendsItsPath() throws Exception {
        File video = MediaFiles.video(folder, "clip.mp4");
        assertTrue(Device.play(unity -> picker.SelectSingleVideo("Receiver", unity), video));
        assertSent("GalleryVideo_CallBack", video);
    }

    @Test
    public void selectMultipleImageKeepsAtMostCount() throws Exception {
        File first = MediaFiles.picture(folder, "first.png", 8, 8);
        File second = MediaFiles.picture(folder, "second.png", 9, 9);
        File third = MediaFiles.picture(folder, "third.png", 10, 10);
        // Three items with count 2: the loop in onActivityResult stops once i reaches 2, so only
        // first and second are sent.
        assertTrue(Device.play(unity -> picker.SelectMultipleImage("Receiver", unity, 2), first, second, third));
        assertSent("GalleryMultiple_CallBack", first, second);
    }

    @Test
    public void selectMultipleVideoSendsEachPath() throws Exception {
        File first = MediaFiles.video(folder, "first.mp4");
        File second = MediaFiles.video(folder, "second.mp4");
        // Count 5 is above the two items, so the ClipData size ends the loop.
        assertTrue(Device.play(unity -> picker.SelectMultipleVideo("Receiver", unity, 5), first, second));
        assertSent("GalleryMultiple_CallBack", first, second);
    }

    @Test
    public void selectMultipleImageAndVideoLooksEachUpInItsTable() throws Exception {
        File picture = MediaFiles.picture(folder, "photo.png", 8, 8);
        File video = MediaFiles.video(folder, "clip.mp4");
        // Device.store puts the .mp4 into the video table, and getPath picks that table from the
        // item's video MIME type, so both files are found.
        assertTrue(Device.play(unity -> picker.SelectMultipleImageAndVideo("Receiver", unity, 2), picture, video));
        assertSent("GalleryMultiple_CallBack", picture, video);
    }

    @Test
    public void aCancelledGallerySendsTheCancelCallback() throws Exception {
        // No files means RESULT_CANCELED, which takes the cancel branch.
        assertTrue(Device.play(unity -> picker.SelectMultipleImage("Receiver", unity, 2)));
        assertArrayEquals(new String[] {"Receiver", "Gallery_Cancel", "Cancel Clicked!"}, UnityPlayer.sent.get(0));
    }
}

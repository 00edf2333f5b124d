/*
 * Robolectric tests of MediaPicker's own state and of its thumbnail entries. The first test checks
 * that MediaPickerInit keeps its first object name and activity until cleanUp. The others give a
 * video a frame through Device.registerVideo and check the size info sent to Unity and the PNG
 * bytes returned.
 */
package com.weldebex.mediapicker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.unity3d.player.UnityPlayer;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaPickerTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    private final MediaPicker picker = MediaPicker.instance;

    @Test
    public void initKeepsTheFirstValuesUntilCleanUp() throws Exception {
        MainActivity unity = Device.launch();
        Context other = RuntimeEnvironment.getApplication();
        picker.MediaPickerInit("First", unity);
        // A second init with another Context is expected to change nothing before cleanUp.
        picker.MediaPickerInit("Second", other);
        picker.setPluginData(new byte[] {1, 2});
        picker.sendMessageToUnityObject("Check", "one");

        assertSame(unity, MediaPicker.unityActivity);
        assertArrayEquals(new byte[] {1, 2}, picker.getPluginData());
        // Messages still go to the object named by the first init.
        assertEquals("First", UnityPlayer.sent.get(0)[0]);

        // After cleanUp the plugin data is null and the next init takes effect.
        picker.cleanUp();
        assertNull(picker.getPluginData());
        picker.MediaPickerInit("Second", other);
        picker.sendMessageToUnityObject("Check", "two");

        assertSame(other, MediaPicker.unityActivity);
        assertEquals("Second", UnityPlayer.sent.get(1)[0]);
    }

    @Test
    public void getThumnailInfoSendsTheThumbnailSize() throws Exception {
        String video = MediaFiles.video(folder, "clip.mp4").getPath();
        // registerVideo sets a 1000 ms duration and a 64x48 frame at 500000 microseconds, the
        // middle of the video.
        Device.registerVideo(video, MediaFiles.picture(folder, "frame.png", 64, 48));
        picker.GetThumnailInfo("Receiver", Device.launch(), video);

        String[] sent = UnityPlayer.sent.get(0);
        assertEquals("GetThumnailInfo_Callback", sent[1]);
        // The message is a JSON array holding one object with width, height and filePath.
        JSONArray infos = new JSONArray(sent[2]);
        JSONObject info = infos.getJSONObject(0);
        assertEquals(1, infos.length());
        assertEquals(64, info.getInt("width"));
        assertEquals(48, info.getInt("height"));
        assertEquals(video, info.getString("filePath"));
    }

    @Test
    public void returnThumbnailBytesGivesThePngOfTheFrame() throws Exception {
        String video = MediaFiles.video(folder, "clip.mp4").getPath();
        Device.registerVideo(video, MediaFiles.picture(folder, "frame.png", 64, 48));
        byte[] png = picker.ReturnThumbnailBytes(video);

        Bitmap thumbnail = BitmapFactory.decodeByteArray(png, 0, png.length);
        // Every PNG opens with 0x89 followed by the letters P, N and G.
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(png, 4));
        assertEquals(64, thumbnail.getWidth());
        assertEquals(48, thumbnail.getHeight());
    }

    @Test
    public void aVideoWithNoThumbnailGivesEmptyAnswers() throws Exception {
        String video = MediaFiles.video(folder, "clip.mp4").getPath();
        // No registerVideo here, so the decoder has no frame for this path.
        picker.GetThumnailInfo("Receiver", Device.launch(), video);

        // With no frame, the info is the empty JSON array and the bytes are empty rather than
        // null.
        assertEquals("[]", UnityPlayer.sent.get(0)[2]);
        assertEquals(0, picker.ReturnThumbnailBytes(video).length);
    }
}

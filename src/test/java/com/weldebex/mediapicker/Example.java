/*
 * Drives one MediaPicker entry from the command line, playing both Unity's side and the device's.
 * It reads the system properties entry, files, count and out, then either calls the plugin
 * directly or runs it through Device.play, which answers the camera or gallery from the files.
 * Results are printed to standard output, along with the plugin's log lines and the recorded
 * UnitySendMessage calls.
 */
package com.weldebex.mediapicker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: does Unity's part and the device's part for one MediaPicker entry under Robolectric.
 *   mvn -q test -Dtest=Example -Dentry=ENTRY [-Dfiles=a,b,...] [-Dcount=N] [-Dout=thumb.png]
 * The files answer the camera or gallery (none: the user cancels); for the thumbnail entries they
 * are the video and an image of its frame. UnitySendMessage calls are printed by the Unity stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    private static final String OBJECT = "MediaPickerReceiver";

    @Test
    public void run() throws Exception {
        // Sends android.util.Log output, such as the paths GalleryActivity logs, to the console.
        ShadowLog.stream = System.out;
        String entry = System.getProperty("entry", "");
        // "".split(",") gives one empty string, so the filter turns a missing -Dfiles into zero
        // files, which Device.answer treats as a cancel.
        File[] files = Arrays.stream(System.getProperty("files", "").split(",")).filter(name -> !name.isEmpty()).map(File::new).toArray(File[]::new);
        // Integer.getInteger falls back to the file count when -Dcount is absent or not an int, so
        // by default every picked file is kept.
        int count = Integer.getInteger("count", files.length);
        MediaPicker picker = MediaPicker.instance;
        boolean back;

        switch (entry) {
            case "MainActivity":
                MainActivity launched = Device.launch();
                launched.onBackPressed();
                System.out.println("getInstance() is the launched activity: " + (MainActivity.getInstance() == launched) + "; finishing after back: " + launched.isFinishing());
                return;
            case "MediaPickerInit":
                // Needs at least one file; its bytes become the plugin data, and the printout
                // shows the stored activity and the data length.
                picker.MediaPickerInit(OBJECT, Device.launch());
                picker.setPluginData(Files.readAllBytes(files[0].toPath()));
                System.out.println("unityActivity: " + MediaPicker.unityActivity + "; getPluginData: " + picker.getPluginData().length + " bytes");
                return;
            case "getImagePath":
                // An empty type starts no camera, so the activity serves only as a Context.
                CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, new Intent().putExtra("type", "")).setup().get();
                Uri uri = Device.store(files[0]);
                System.out.println("getImagePath(" + uri + "): " + camera.getImagePath(uri));
                return;
            case "GetThumnailInfo":
                // The second file, when given, supplies the frame and size of the video; without
                // it nothing is registered for that path.
                if (files.length > 1) Device.registerVideo(files[0].getPath(), files[1]);
                picker.GetThumnailInfo(OBJECT, Device.launch(), files[0].getPath());
                return;
            case "ReturnThumbnailBytes":
                if (files.length > 1) Device.registerVideo(files[0].getPath(), files[1]);
                byte[] png = picker.ReturnThumbnailBytes(files[0].getPath());
                // -Dout must be set, since its value is the path the PNG is written to.
                Files.write(Paths.get(System.getProperty("out")), png);
                System.out.println("ReturnThumbnailBytes: " + png.length + " bytes written to " + System.getProperty("out"));
                return;
            case "TakePicture":
                back = Device.play(unity -> picker.TakePicture(OBJECT, unity), files);
                // On a cancel, the message is "Cancel Clicked!" and decoding it gives null, so the
                // size is printed only when files were given.
                Bitmap saved = BitmapFactory.decodeFile(UnityPlayer.sent.get(0)[2]);
                if (files.length > 0) System.out.println("saved picture: " + saved.getWidth() + "x" + saved.getHeight());
                break;
            case "TakeVideo": back = Device.play(unity -> picker.TakeVideo(OBJECT, unity), files); break;
            case "SelectSingleImage": back = Device.play(unity -> picker.SelectSingleImage(OBJECT, unity), files); break;
            case "SelectSingleVideo": back = Device.play(unity -> picker.SelectSingleVideo(OBJECT, unity), files); break;
            // count is passed through, so with -Dcount=2 and three files only the first two paths
            // are sent.
            case "SelectMultipleImage": back = Device.play(unity -> picker.SelectMultipleImage(OBJECT, unity, count), files); break;
            case "SelectMultipleVideo": back = Device.play(unity -> picker.SelectMultipleVideo(OBJECT, unity, count), files); break;
            case "SelectMultipleImageAndVideo": back = Device.play(unity -> picker.SelectMultipleImageAndVideo(OBJECT, unity, count), files); break;
            // An unknown entry fails the run instead of silently doing nothing.
            default: throw new IllegalArgumentException("unknown -Dentry: " + entry);
        }
        // True when the plugin went back to MainActivity after the answer.
        System.out.println("back in the Unity activity: " + back);
    }
}

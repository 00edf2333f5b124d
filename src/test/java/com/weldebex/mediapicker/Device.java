package com.weldebex.mediapicker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The device's part under Robolectric, shared by Example and the tests: the launcher, the camera
 * and gallery apps answering the plugin's requests from given files, and the video decoder.
 */
public final class Device {

    /** Starts a fresh app from its launcher intent, on a device with a camera and a gallery app. */
    public static MainActivity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).checkActivities(true);
        MediaPicker.instance.cleanUp();
        UnityPlayer.sent.clear();

        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        IntentFilter camera = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        camera.addAction(MediaStore.ACTION_VIDEO_CAPTURE);
        IntentFilter gallery = new IntentFilter(Intent.ACTION_GET_CONTENT);
        gallery.addDataType("image/*");
        gallery.addDataType("video/*");
        for (IntentFilter filter : new IntentFilter[] {camera, gallery}) {
            ComponentName deviceApp = new ComponentName("device.app", filter.getAction(0));
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            pm.addActivityIfNotPresent(deviceApp);
            pm.addIntentFilterForActivity(deviceApp, filter);
        }

        return (MainActivity) run(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Runs the activity that was started last, as Android would. */
    public static Activity runStarted() throws Exception {
        return run(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static Activity run(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Unity's call on a fresh app, then the device: runs the activity that the plugin started and
     * answers it from the files. True when the plugin then went back to MainActivity.
     */
    public static boolean play(Consumer<MainActivity> unityCall, File... files) throws Exception {
        unityCall.accept(launch());
        answer(runStarted(), files);
        return runStarted() instanceof MainActivity;
    }

    /**
     * Answers the activity's request as the camera or gallery app would: the camera's picture is
     * the first file as a bitmap; other media are the files put into the media store, one as the
     * data URI, several as ClipData. No file is a user who cancels.
     */
    public static void answer(Activity activity, File... files) throws Exception {
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent result = null;
        if (files.length > 0) {
            result = new Intent();
            if (MediaStore.ACTION_IMAGE_CAPTURE.equals(request.getAction())) {
                result.putExtra("data", BitmapFactory.decodeFile(files[0].getPath()));
            } else if (files.length == 1) {
                result.setData(store(files[0]));
            } else {
                ClipData clip = ClipData.newRawUri(null, store(files[0]));
                for (int i = 1; i < files.length; i++) clip.addItem(new ClipData.Item(store(files[i])));
                result.setClipData(clip);
            }
        }
        shadowOf(activity).receiveResult(request, files.length > 0 ? Activity.RESULT_OK : Activity.RESULT_CANCELED, result);
    }

    /** Puts a file into the media store under DCIM: a video when it ends in .mp4, else an image. */
    public static Uri store(File file) throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
        Uri uri = resolver.insert(file.getName().endsWith(".mp4")
                ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            Files.copy(file.toPath(), out);
        }
        return uri;
    }

    /** Gives the video at videoPath one second of length and the frame decoded from frameFile. */
    public static void registerVideo(String videoPath, File frameFile) {
        Bitmap frame = BitmapFactory.decodeFile(frameFile.getPath());
        String path = new File(videoPath).getAbsolutePath();
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "" + frame.getWidth());
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "" + frame.getHeight());
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        ShadowMediaMetadataRetriever.addFrame(path, 1000 * 1000 / 2, frame);
    }
}

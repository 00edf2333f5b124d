/*
 * Robolectric tests of CameraActivity, reached through MediaPicker's TakePicture and TakeVideo
 * entries. Device.play starts a fresh app, runs the activity the plugin started and answers its
 * request from files; the tests then read the calls recorded in UnityPlayer.sent, where index 1 is
 * the callback name and index 2 the message. Two tests feed a result by hand with the shadow's
 * receiveResult, because Device.answer never sends RESULT_OK with a null or empty intent.
 */
package com.weldebex.mediapicker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The shared singleton; Device.launch calls cleanUp and clears UnityPlayer.sent, so each test
     * that launches starts with no earlier state or messages.
     */
    private final MediaPicker picker = MediaPicker.instance;

    /**
     * setup() runs the whole lifecycle, so onCreate has run and any request it made is already on
     * the shadow when this returns.
     */
    private static CameraActivity cameraActivity(String type) {
        return Robolectric.buildActivity(CameraActivity.class, new Intent().putExtra("type", type)).setup().get();
    }

    @Test
    public void takePictureSavesTheCameraBitmapAsJpegUnderDcim() throws Exception {
        // For ACTION_IMAGE_CAPTURE, Device.answer puts the decoded PNG as the "data" bitmap extra,
        // so the file the plugin writes must be its own re-encoding of that bitmap.
        assertTrue(Device.play(unity -> picker.TakePicture("Receiver", unity), MediaFiles.picture(folder, "photo.png", 40, 30)));

        String[] sent = UnityPlayer.sent.get(0);
        File saved = new File(sent[2]);
        Bitmap picture = BitmapFactory.decodeFile(sent[2]);
        assertEquals("CameraImage_CallBack", sent[1]);
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), saved.getParentFile());
        // JPEG data always opens with the bytes FF D8, so this shows the PNG bitmap was written
        // out as JPEG and not copied.
        assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xD8}, Arrays.copyOf(Files.readAllBytes(saved.toPath()), 2));
        assertEquals(40, picture.getWidth());
        assertEquals(30, picture.getHeight());
    }

    @Test
    public void takeVideoSendsThePathOfTheCapturedVideo() throws Exception {
        File video = MediaFiles.video(folder, "clip.mp4");
        assertTrue(Device.play(unity -> picker.TakeVideo("Receiver", unity), video));

        assertEquals("CameraVideo_CallBack", UnityPlayer.sent.get(0)[1]);
        // Only the bytes are compared, because the sent path is the media-store copy under DCIM,
        // not the file in the temporary folder.
        MediaFiles.assertSameFile(video, UnityPlayer.sent.get(0)[2]);
    }

    @Test
    public void aResultThatIsNotOkOrHasNoDataIsACancel() throws Exception {
        // With no files, answer sends RESULT_CANCELED and a null intent.
        assertTrue(Device.play(unity -> picker.TakePicture("Receiver", unity)));
        String[] notOk = UnityPlayer.sent.get(0);

        picker.TakeVideo("Receiver", Device.launch());
        Activity camera = Device.runStarted();
        // RESULT_OK with a null intent, a case answer cannot produce, so the result is fed
        // straight to the camera activity's pending request.
        shadowOf(camera).receiveResult(shadowOf(camera).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);

        String[] cancel = {"Receiver", "Camera_Cancel", "Cancel Clicked!"};
        // Both kinds of empty result must give the same three fields.
        assertArrayEquals(cancel, notOk);
        assertArrayEquals(cancel, UnityPlayer.sent.get(0));
    }

    @Test
    public void aVideoResultWithoutAUriIsAnError() throws Exception {
        picker.TakeVideo("Receiver", Device.launch());
        Activity camera = Device.runStarted();
        // An empty Intent is RESULT_OK but has no data URI; the test expects an error callback and
        // still a return to MainActivity.
        shadowOf(camera).receiveResult(shadowOf(camera).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());

        assertEquals("Camera_Error", UnityPlayer.sent.get(0)[1]);
        assertTrue(Device.runStarted() instanceof MainActivity);
    }

    @Test
    public void aTypeOtherThanImageOrVideoStartsNoCamera() {
        // "audio" matches neither image nor video.
        CameraActivity camera = cameraActivity("audio");

        assertNull(shadowOf(camera).getNextStartedActivityForResult());
    }

    @Test
    public void getImagePathTakesTheIdAfterTheLastColon() throws Exception {
        File picture = MediaFiles.picture(folder, "photo.png", 8, 8);
        Uri image = Device.store(picture);
        // ContentUris.parseId takes the URI's last path segment, so a store URI ending in 7 gives
        // the document id "image:7".
        String documentId = "image:" + ContentUris.parseId(image);
        // This provider answers every query under the authority "documents" with one row whose
        // document_id column holds documentId.
        ShadowContentResolver.registerProviderInternal("documents", new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
                MatrixCursor cursor = new MatrixCursor(new String[] {"document_id"});
                cursor.addRow(new Object[] {documentId});
                return cursor;
            }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
            @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
        // An empty type starts no camera, so the activity serves only as a Context for
        // getImagePath.
        CameraActivity camera = cameraActivity("");

        MediaFiles.assertSameFile(picture, camera.getImagePath(image));
        // The documents URI must resolve to the same path as the plain store URI, which the test
        // expects to happen by taking the id after the last colon of "image:7".
        assertEquals(camera.getImagePath(image), camera.getImagePath(Uri.parse("content://documents/document/" + documentId)));
    }
}

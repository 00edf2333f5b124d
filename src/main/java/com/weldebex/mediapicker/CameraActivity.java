/*
 * Launches the system camera for a still image or a video, turns the result into a file path and
 * reports it back to Unity through MediaPicker. onCreate reads the "type" extra and starts the
 * capture. onActivityResult then receives the outcome: it writes the image to DCIM and rotates it
 * by its EXIF orientation, or resolves the video content URI to a path through getMediaPath. Each
 * outcome is sent as one of four callback method names to the game object held by
 * MediaPicker.instance, after which the Unity activity is started again and this activity
 * finishes.
 */
package com.weldebex.mediapicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class CameraActivity extends Activity {
    
    /**
     * Request codes let onActivityResult tell an image capture from a video capture; an OK result
     * whose code matches neither sends no callback but still returns to Unity.
     */
    private static int REQUEST_IMAGE_NEW = 1045;
    private static int REQUEST_VIDEO_NEW = 1047;
    
    /**
     * Method names invoked on the Unity game object through UnitySendMessage; the receiving script
     * must define methods with exactly these names.
     */
    private static final String CAMERA_IMAGE_CALL_BACK  = "CameraImage_CallBack";
    private static final String CAMERA_VIDEO_CALL_BACK  = "CameraVideo_CallBack";
    private static final String CAMERA_CANCEL_CALL_BACK = "Camera_Cancel";
    private static final String CAMERA_ERROR_CALL_BACK  = "Camera_Error";
    
    Uri uriVideo = null;
    Uri fileUri;
    Uri newVideoUri;

     // Activity
    Activity activity;

    private String currentImagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        activity  = this;
        // MediaPicker.TakePicture and TakeVideo set "type" to "image" or "video"; any other value
        // starts no capture.
        String type = this.getIntent().getExtras().getString("type");

        if (type.equals("image")) openCameraImage();
        else if (type.equals("video")) openCameraVideo();
    }

    public void openCameraImage()
    {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returns null when no installed app handles the capture action; then no
        // capture starts and no result arrives.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(takePictureIntent, REQUEST_IMAGE_NEW);
        }
    }
    
    public void openCameraVideo()
    {
        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // As for images, video capture starts only if some app handles the intent.
        if (takeVideoIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(takeVideoIntent, REQUEST_VIDEO_NEW);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        try{
            // A non-OK result code or a missing data intent takes the else branch and is reported
            // as a cancel.
            if(resultCode == RESULT_OK && data != null)
            {
                if (requestCode == REQUEST_IMAGE_NEW) 
                {
                    String imagePath = "";
                    // Without an output URI the image-capture action returns only a small preview
                    // Bitmap in the "data" extra, so that bitmap is what gets saved.
                    Bitmap imageBitmap = (Bitmap) data.getExtras().get("data");
                    
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    // The JPEG is encoded at quality 90 into memory first; those bytes are written
                    // to the file below.
                    imageBitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
                    
                    // The name is the current epoch milliseconds plus ".jpg", e.g.
                    // 1234567890123.jpg, in the public DCIM directory.
                    File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                            System.currentTimeMillis() + ".jpg");
                    
                    // A failed write goes on to Camera_Error, so no missing or empty file is reported.
                    try {
                        f.createNewFile();
                        try (FileOutputStream fos = new FileOutputStream(f)) {
                            fos.write(bytes.toByteArray());
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        throw e;
                    } catch (IOException e) {
                        e.printStackTrace();
                        throw e;
                    }

                    // Failures in this block (EXIF read, rotation or callback) are reported here
                    // and not rethrown, so the outer catch sees only failures from the extras, the
                    // compression, the write or the video branch.
                    try {
                    	imagePath = f.getAbsolutePath();

                    	ExifInterface ei = new ExifInterface(imagePath);
                        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                        Log.d("EXIF value", "" + orientation);

                        // EXIF orientations ROTATE_90, ROTATE_180 and ROTATE_270 call for clockwise
                        // turns of 90, 180 and 270 degrees. Any other value, including NORMAL, keeps
                        // the saved file. The path returned by rotateImage is the one reported.
                        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                            imagePath = Util.rotateImage(90, imagePath);
                        }
                        else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                            imagePath = Util.rotateImage(180, imagePath);
                        }
                        else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                            imagePath = Util.rotateImage(270, imagePath);
                        }

                        MediaPicker.instance.sendMessageToUnityObject(CAMERA_IMAGE_CALL_BACK, imagePath);

                        Log.d(MediaPicker.MP_TAG, "imagePath: " + imagePath);
                    }
                    catch(Exception e){
                        MediaPicker.instance.sendMessageToUnityObject(CAMERA_ERROR_CALL_BACK, e.toString());
                    }
                }
                else if (requestCode == REQUEST_VIDEO_NEW)
                {
                    // The content URI returned by the capture is resolved against the external
                    // video table to a file path.
                    String videoPath = getVideoPath(data.getData());

                    MediaPicker.instance.sendMessageToUnityObject(CAMERA_VIDEO_CALL_BACK, videoPath);

                    Log.d(MediaPicker.MP_TAG, "videoPath: " + videoPath);
                }
            }
            else {
                uriVideo = null;
                MediaPicker.instance.sendMessageToUnityObject(CAMERA_CANCEL_CALL_BACK, "Cancel Clicked!");
            }
        }
        catch(Exception e){
            MediaPicker.instance.sendMessageToUnityObject(CAMERA_ERROR_CALL_BACK, e.toString());
        }
        finally {
            // The finally block runs after success, cancel and error alike, so Unity is brought
            // back before this activity finishes.
            MediaPicker.instance.backToUnity(this);
        }

        finish();
        System.gc();
    }

    public String getImagePath(Uri uri)
    {
        return getMediaPath(this, uri, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    public String getVideoPath(Uri uri)
    {
        return getMediaPath(this, uri, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
    }

    /**
     * Two queries: column 0 of the given URI supplies the id, which is then looked up in the
     * given external table (images or videos) for its DATA path.
     */
    static String getMediaPath(Context context, Uri uri, Uri table)
    {
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        cursor.moveToFirst();

        String document_id = cursor.getString(0);
        // Keeps the text after the last colon, e.g. "video:42" becomes "42"; with no colon
        // lastIndexOf gives -1, so the whole string is kept.
        document_id        = document_id.substring(document_id.lastIndexOf(":")+1);

        cursor.close();

        // The id is bound as a selection argument in the "_id = ?" clause rather than joined into
        // the SQL text.
        cursor = context.getContentResolver().query(table, null, MediaStore.MediaColumns._ID + " = ? ", new String[]{document_id}, null);
        cursor.moveToFirst();
        // DATA holds the file-system path of the row, read from the first matching row.
        String path = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
        cursor.close();

        return path;
    }
}

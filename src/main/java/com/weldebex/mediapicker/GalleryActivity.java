package com.weldebex.mediapicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import org.json.JSONArray;

/**
 * Short-lived activity started by MediaPicker with a "type" extra of "image", "video",
 * "MultiSelectImage", "MultiSelectVideo" or "MultiSelectImageVideo" (the last three with an int
 * "count" extra). It opens the system gallery, reports the chosen paths to the Unity object, then
 * returns to the Unity activity and finishes.
 */
public class GalleryActivity extends Activity {

    private static int REQUEST_IMAGE_PICK    = 1049;
    private static int REQUEST_VIDEO_PICK    = 1051;
    private static int REQUEST_MULTIPLE_PICK = 1053;

    private static final String GALLERY_IMAGE_CALL_BACK    = "GalleryImage_CallBack";
    private static final String GALLERY_VIDEO_CALL_BACK    = "GalleryVideo_CallBack";
    private static final String GALLERY_MULTIPLE_CALL_BACK = "GalleryMultiple_CallBack";
    private static final String GALLERY_CANCEL_CALL_BACK   = "Gallery_Cancel";
    private static final String GALLERY_ERROR_CALL_BACK    = "Gallery_Error";

    // Most paths a multiple pick sends
    private int count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String type = this.getIntent().getExtras().getString("type");
        count = this.getIntent().getIntExtra("count", 0);

        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        int requestCode = REQUEST_MULTIPLE_PICK;

        if (type.equals("image")) requestCode = REQUEST_IMAGE_PICK;
        else if (type.equals("video")) requestCode = REQUEST_VIDEO_PICK;

        if (type.equals("image") || type.equals("MultiSelectImage")) galleryIntent.setType("image/*");
        else if (type.equals("video") || type.equals("MultiSelectVideo")) galleryIntent.setType("video/*");
        else {
            galleryIntent.setType("*/*");
            galleryIntent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
        galleryIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, requestCode == REQUEST_MULTIPLE_PICK);

        startActivityForResult(galleryIntent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        try{
            if(resultCode == RESULT_OK && data != null)
            {
                if (requestCode == REQUEST_MULTIPLE_PICK)
                {
                    // A gallery returns several picks as ClipData, and a single one as the data URI.
                    ClipData clip = data.getClipData();
                    JSONArray paths = new JSONArray();

                    if (clip == null) paths.put(getPath(data.getData()));
                    else for (int i = 0; i < clip.getItemCount() && i < count; i++) paths.put(getPath(clip.getItemAt(i).getUri()));

                    MediaPicker.instance.sendMessageToMPObject(GALLERY_MULTIPLE_CALL_BACK, paths);

                    Log.d(MediaPicker.MP_TAG, "paths: " + paths);
                }
                else
                {
                    String path = getPath(data.getData());

                    MediaPicker.instance.sendMessageToUnityObject(requestCode == REQUEST_IMAGE_PICK ? GALLERY_IMAGE_CALL_BACK : GALLERY_VIDEO_CALL_BACK, path);

                    Log.d(MediaPicker.MP_TAG, "path: " + path);
                }
            }
            else {
                MediaPicker.instance.sendMessageToUnityObject(GALLERY_CANCEL_CALL_BACK, "Cancel Clicked!");
            }
        }
        catch(Exception e){
            MediaPicker.instance.sendMessageToUnityObject(GALLERY_ERROR_CALL_BACK, e.toString());
        }
        finally {
            MediaPicker.instance.backToUnity(this);
        }

        finish();
    }

    /**
     * The file path of a picked item, from the videos table when its type is video, else from the
     * images table.
     */
    private String getPath(Uri uri)
    {
        String mimeType = getContentResolver().getType(uri);
        Uri table = mimeType != null && mimeType.startsWith("video/") ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        return CameraActivity.getMediaPath(this, uri, table);
    }
}

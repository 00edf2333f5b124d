/*
 * Serves as the entry point that Unity calls to pick media from the gallery, capture with the
 * camera or read video thumbnails, and as the channel through which the Android activities answer.
 * Each request method first runs InitSetup, which records the calling context and the receiving
 * game object. It then starts GalleryActivity or CameraActivity with a "type" extra, plus a
 * "count" for multi-select. Those activities report back through the shared instance with
 * sendMessageToUnityObject, which targets the recorded game object, and call backToUnity to start
 * the recorded activity again. cleanUp clears the recorded state so that the next request records
 * new values.
 */
package com.weldebex.mediapicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.io.ByteArrayOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MediaPicker 
{
	public final static String MP_TAG = "MediaPickerPlugin";
	public final static String GETTHUMBNAILINFO_CALL_BACK = "GetThumnailInfo_Callback";

	// Plugin
    public static MediaPicker instance = new MediaPicker();

    // Unity Activity
    public static Context unityActivity;
    /**
     * Read once, when the class is loaded.
     */
    public static int currentAPILevel = Build.VERSION.SDK_INT;

    // Return Game Object
    private String returnGameObject = "";
    /**
     * Byte array held for callers through getPluginData and setPluginData; this class only stores
     * it and clears it in cleanUp.
     */
    private byte[] pluginData = null;

    /**
     * After this, the next InitSetup call records a fresh context and game object.
     */
    public void cleanUp()
    {
    	pluginData = null;
    	unityActivity = null;
    	returnGameObject = "";
    }

    /**
     * The first caller wins. The context is stored only while none is held, and the game object
     * only while the name is empty, so a later request naming another game object still answers
     * the first one until cleanUp runs.
     */
    void InitSetup(String gameObject, Context activity)
    {
    	if(unityActivity == null){
    		unityActivity = activity;
    	}

    	if(returnGameObject.equalsIgnoreCase(""))
        {
    		this.returnGameObject = gameObject;
        }
    }

    // MediaPicker Init
    public void MediaPickerInit(String gameObject, Context activity)
    {
    	Log.e(MP_TAG, "[MediaPickerInit] gameObject: " + gameObject);

    	InitSetup(gameObject, activity);
    }

    // Select Single Photo
    public void SelectSingleImage(String gameObject, Context activity)
    {
    	InitSetup(gameObject, activity);

    	Intent i = new Intent(activity, GalleryActivity.class);
    	i.putExtra("type", "image");
    	activity.startActivity(i);
    }

    // Select Single Video
    public void SelectSingleVideo(String gameObject, Context activity)
    {
    	InitSetup(gameObject, activity);

    	Intent i = new Intent(activity, GalleryActivity.class);
    	i.putExtra("type", "video");
    	activity.startActivity(i);
    }

    // Select Multiple Photo
    public void SelectMultipleImage(String gameObject, Context activity, int count)
    {
    	InitSetup(gameObject, activity);

    	// count for MultiSelect
    	Intent i = new Intent(activity, GalleryActivity.class);
    	// Multi-select requests also pass the caller's count under the "count" extra.
    	i.putExtra("type", "MultiSelectImage");
    	i.putExtra("count", count);
    	activity.startActivity(i);
    }

    // Select Multiple Video
    public void SelectMultipleVideo(String gameObject, Context activity, int count)
    {
    	InitSetup(gameObject, activity);

    	// count for MultiSelect
    	Intent i = new Intent(activity, GalleryActivity.class);
    	i.putExtra("type", "MultiSelectVideo");
    	i.putExtra("count", count);
    	activity.startActivity(i);
    }

    // Select Multiple Photo and Video
    public void SelectMultipleImageAndVideo(String gameObject, Context activity, int count)
    {
    	InitSetup(gameObject, activity);

    	// count for MultiSelect
    	Intent i = new Intent(activity, GalleryActivity.class);
    	i.putExtra("type", "MultiSelectImageVideo");
    	i.putExtra("count", count);
    	activity.startActivity(i);
    }

    // Take Picture
    public void TakePicture(String gameObject, Context activity)
    {
    	InitSetup(gameObject, activity);

    	Intent i = new Intent(activity, CameraActivity.class);
    	i.putExtra("type", "image");
    	activity.startActivity(i);
    }

    // Take Video
    public void TakeVideo(String gameObject, Context activity)
    {
    	InitSetup(gameObject, activity);

    	Intent i = new Intent(activity, CameraActivity.class);
    	i.putExtra("type", "video");
    	activity.startActivity(i);
    }

    // Get Thumnail Info
	public void GetThumnailInfo(String gameObject, Context activity, String videoPath)
    {
    	InitSetup(gameObject, activity);

        // Get the thumbnail
        Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);

        // A video with no thumbnail (missing, unreadable or undecodable) is answered with an empty array.
        if (thumbnail == null) {
            // The callback still fires, with the text "[]".
            sendMessageToMPObject(GETTHUMBNAILINFO_CALL_BACK, new JSONArray());
            return;
        }
        
        // Width and height are the thumbnail's pixel size, not the video's.
        JSONObject jo = new JSONObject();
        
        try {
        	jo.put("width", thumbnail.getWidth());
			jo.put("height", thumbnail.getHeight());
			jo.put("filePath", videoPath);
			
			Log.d(MP_TAG, "[GetThumnailInfo] filePath: " + videoPath + ", w: " + thumbnail.getWidth() + ", h: " + thumbnail.getHeight());
        } catch (JSONException e) {
			// A JSONException is only logged, so the array is still sent with whatever keys were
			// put before the failure.
			e.printStackTrace();
		}

        // The result is a one-element array, e.g. [{"width":w,"height":h,"filePath":videoPath}],
        // sent as JSON text.
        JSONArray json = new JSONArray();
        json.put(jo);

        sendMessageToMPObject(GETTHUMBNAILINFO_CALL_BACK, json);
    }

    public byte[] ReturnThumbnailBytes(String videoPath)
    {
    	// Get the thumbnail
        Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
        // No thumbnail gives no bytes.
        if (thumbnail == null) return new byte[0];
        
        // Convert bitmap to byte array
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 100 does not change the output.
        thumbnail.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    public byte[] getPluginData() {
        return pluginData;
    }

    public void setPluginData(byte[] pData) {
        this.pluginData = pData;
    }

    // On BackToUnity
    public void backToUnity(Activity activity)
    {
    	// The intent targets the class of the stored Unity activity and is started from that
    	// stored context; the passed activity only supplies the intent's package.
    	Intent unityIntent = new Intent(activity, unityActivity.getClass());
    	unityActivity.startActivity(unityIntent);
    }

    // Send Message to Unity Game Object
    public void sendMessageToUnityObject(String methodName, String message)
    {
    	// Every callback goes to the game object recorded by InitSetup, so the receiver stays
    	// fixed until cleanUp clears it.
    	UnityPlayer.UnitySendMessage(returnGameObject, methodName, message);
    }

    public void sendMessageToMPObject(String methodName, JSONArray jArray)
    {
    	sendMessageToUnityObject(methodName, jArray.toString());
    }
}

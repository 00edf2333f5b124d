package com.weldebex.mediapicker;

import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayerActivity;

/**
 * Unity host activity that keeps a static reference to its most recently created instance until
 * that instance is destroyed.
 */
public class MainActivity extends UnityPlayerActivity {
    private static final String TAG="MainActivity";
    private static MainActivity sInstance;

    public static MainActivity getInstance()
    {
        // Null until the first onCreate, and again once that instance is destroyed.
        return sInstance;    
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
 
        sInstance = this;
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        
        Log.e(TAG, "[onStart]");
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        
        Log.e(TAG, "[onResume]");
    }

    /**
     * Does not call super, so the back key is only logged and the activity is not finished.
     */
    @Override
    public void onBackPressed() {
        
        Log.e(TAG, "[onBackPressed]");
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        
        Log.e(TAG, "[onPause]");
    }
    
    @Override
    protected void onStop() {
        super.onStop();

        Log.e(TAG, "[onStop]");
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sInstance == this) sInstance = null;

        Log.e(TAG, "[onDestroy]");
    }


}

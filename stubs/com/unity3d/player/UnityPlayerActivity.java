// Stand-in for Unity's com.unity3d.player.UnityPlayerActivity, not Unity's code: a plain Activity,
// so that MainActivity runs without the Unity engine. Not part of the jar.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}

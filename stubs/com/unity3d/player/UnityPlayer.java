// Stand-in for Unity's com.unity3d.player.UnityPlayer, not Unity's code: it prints each message the
// plugin sends to Unity on one line and keeps it in `sent` for a test to read. Not part of the jar.
package com.unity3d.player;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {
    /** Each call as {gameObject, methodName, message}, oldest first. */
    public static final List<String[]> sent = new ArrayList<>();

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        System.out.println("UnitySendMessage(" + gameObject + ", " + methodName + ", " + message + ")");
        sent.add(new String[] {gameObject, methodName, message});
    }
}

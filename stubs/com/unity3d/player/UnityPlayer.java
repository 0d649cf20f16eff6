/*
 * Stand-in for the Unity engine's player view (com.unity3d.player.UnityPlayer), which can't be had
 * here. It is a plain FrameLayout; UnitySendMessage logs each message under the tag "Unity", which
 * is how a run sees what reached the game's scripts.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;

    public UnityPlayer(Context context) {
        super(context);
        if (context instanceof Activity) {
            currentActivity = (Activity) context;
        }
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + " " + method + " " + message);
    }
}

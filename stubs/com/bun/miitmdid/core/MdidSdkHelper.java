/*
 * Stand-in for the MSA device-identifier SDK, which can't be had here. The OAID it gives is made
 * from this device's ANDROID_ID, so it is stable on one device and differs between devices; a
 * device without one gets a random id for the process.
 */
package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;

import com.bun.miitmdid.interfaces.IIdentifierListener;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class MdidSdkHelper {
    private static final String PROCESS_ID = UUID.randomUUID().toString();

    public static void InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String oaid = androidId == null ? PROCESS_ID
                : UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8)).toString();
        listener.OnSupport(true, () -> oaid);
    }
}

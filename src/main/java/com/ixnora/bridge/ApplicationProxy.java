/*
 * Receives application lifecycle events from the SDK. On attach and create it only writes a marker
 * log line. The configuration-change, terminate and low-memory hooks do nothing.
 */
package com.ixnora.bridge;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.cynevel.sdk.common.IApplicationListener;
import com.cynevel.sdk.utils.SGDebug;

public class ApplicationProxy implements IApplicationListener {

  /**
   * Finds this process's name by matching its pid against the running app processes. Returns an
   * empty string when no entry matches, and the last match when more than one does.
   */
  private String getCurrentProcessName(Context context) {
    int pid = android.os.Process.myPid();
    String processName = "";
    ActivityManager manager = (ActivityManager) context
        .getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
    for (ActivityManager.RunningAppProcessInfo process : manager
        .getRunningAppProcesses()) {
      if (process.pid == pid) {
        processName = process.processName;
      }
    }
    return processName;
  }

  @Override
  public void onProxyAttachBaseContext(Application application, Context base) {
    SGDebug.print_i("*********onProxyAttachBaseContext*********");
  }

  @Override
  public void onProxyCreate(Application application) {
    SGDebug.print_i("*********onProxyCreate*********");
  }

  @Override
  public void onProxyConfigurationChanged(Application application, Configuration newConfig) {

  }

  @Override
  public void onProxyTerminate(Application application) {
  }

  @Override
  public void onProxyLowMemory(Application application) {
  }
}

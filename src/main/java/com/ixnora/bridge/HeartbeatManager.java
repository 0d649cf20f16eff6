/*
 * Reports the current role snapshot to the server on a fixed schedule while a user is logged in.
 * ChannelSdk starts it with the member ID after a successful server login, stops it on logout and
 * destroys it in onDestroy. A single-thread scheduler runs one beat immediately and then one every
 * INTERVAL minutes. Each beat takes ChannelSdk's shared role JSON, sets s_account to the member ID
 * and posts it through LoginTask with request type "6000", only logging the outcome.
 */
package com.ixnora.bridge;

import android.app.Activity;
import android.content.Context;

import com.android.volley.VolleyError;
import com.cynevel.sdk.game.channel.LoginTask;
import com.cynevel.sdk.utils.SGDebug;
import com.cynevel.sdk.utils.json.KJSONObject;
import com.ixderia.sgsdkproject.sgtool.net.IJsonObjectHttpListener;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class HeartbeatManager {

    private ScheduledExecutorService scheduler;
    private Context context;
    /**
     * Lets a repeated start or stop return early; it is written only inside synchronized methods.
     */
    private volatile boolean isStarted = false;
    private String mid;
    private String type = "6000";
    private ScheduledFuture<?> heartbeatTaskFuture;

    /**
     * Measured in minutes, as scheduleHeartbeat passes TimeUnit.MINUTES.
     */
    private static final long INTERVAL = 2;
    private static final long INITIAL_DELAY = 0;

    private HeartbeatManager() {
        scheduler = Executors.newSingleThreadScheduledExecutor();
    }

    public static HeartbeatManager getInstance() {
        return SingletonHolder.INSTANCE;
    }


    /**
     * All exceptions are caught here, because a scheduleAtFixedRate task that throws is never run
     * again.
     */
    private void performHeartbeat() {
        try {
            KJSONObject param = ChannelSdk.getInstance().getCurrentRoleInfo();
            param.put("s_account",mid);
            SGDebug.d("心跳上报performHeartbeat ："+  param.toString());
            LoginTask.newInstance().doRequest(context, type, param.toString(),new IJsonObjectHttpListener() {
                public void onErrorResponse(VolleyError error) {
                    SGDebug.print_e("心跳请求失败："+error.getMessage());
                }

                public void onResponse(JSONObject response) {
                    SGDebug.d("HearbeatManager 轮询Response："+response.toString());
                    int errCode = response.optInt("code");
                    // Code 2000 counts as success; either way the result is only logged.
                    if(errCode == 2000){
                        SGDebug.d("心跳上报成功："+type);
                    }else{
                        SGDebug.d("心跳上报失败："+type);
                    }
                }
            });

        }catch (Exception e){
            SGDebug.print_e("Heartbeat task error");
        }
    }

    private void scheduleHeartbeat() {
        heartbeatTaskFuture = scheduler.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                performHeartbeat();
            }
        }, INITIAL_DELAY, INTERVAL, TimeUnit.MINUTES);

    }

    /**
     * The holder class creates the instance on the first getInstance call, and class loading makes
     * that creation thread-safe.
     */
    private static class SingletonHolder {
        private static final HeartbeatManager INSTANCE = new HeartbeatManager();
    }

    /**
     * Stops any beat and shuts the executor down. startHeartbeat builds a fresh executor when it
     * finds this one shut down.
     */
    public synchronized void destroy() {
        stopHeartbeat();
        if (scheduler != null && !scheduler.isShutdown()) {
            scheduler.shutdownNow();
        }
        context = null;
        mid = null;
    }

    /**
     * Ignored while already started, so the first member ID stays in use until stopHeartbeat runs.
     */
    public synchronized void startHeartbeat(Activity activity, String mid) {
        if (isStarted) return;
        this.context = activity.getApplicationContext();
        this.mid = mid;
        isStarted = true;

        if (scheduler == null || scheduler.isShutdown()) {
            scheduler = Executors.newSingleThreadScheduledExecutor();
        }

        scheduleHeartbeat();
        SGDebug.d("Heartbeat started");
    }

    public synchronized void stopHeartbeat() {
        if (!isStarted) return;

        if (heartbeatTaskFuture != null && !heartbeatTaskFuture.isCancelled()) {
            // cancel(false) lets a beat already running finish but prevents further runs.
            heartbeatTaskFuture.cancel(false);
        }

        isStarted = false;
        SGDebug.d("Heartbeat stopped");
    }


}

/*
 * Process-wide singleton that reports the privacy decision to one registered PrivacyCallBack. If
 * acceptance is already stored, it reports accept at once. Otherwise it shows a
 * PrivacyHelperDialog over the registered activity and reports the button chosen. setActivity must
 * get a live activity before showPrivacy, which does nothing while the activity is null.
 * registerCallback keeps only the latest callback.
 */
package com.ixderia.hcr;

import android.app.Activity;
import android.app.AlertDialog;

public class PrivacyHelper {

    private static PrivacyHelper instance;

    private PrivacyHelper() {
    }

    private Activity activity;
    private PrivacyCallBack callback;
    private android.app.AlertDialog alertDialog;


    /**
     * Created lazily on the first call, and the lock is taken only while the instance is still
     * null.
     */
    public static PrivacyHelper getInstance() {
        if (instance == null) {
            synchronized (PrivacyHelper.class) {
                if (instance == null) {
                    instance = new PrivacyHelper();
                }
            }
        }
        return instance;
    }

    public Activity getActivity() {
        return this.activity;
    }

    public void registerCallback(PrivacyCallBack callback) {
        this.callback = callback;
    }


    public void setActivity(Activity activity) {
        this.activity = activity;
    }


    public void showPrivacy() {
        try {
            if (getActivity() == null) {
                return;
            }
            // Dialog creation and the callbacks run on the activity's UI thread, so showPrivacy
            // can be called from any thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    boolean accept = SharedPrefUtil.getBoolean("PRIVACY_KEY",false);
                    if (accept){
                        if(callback != null){
                            callback.onPrivacyAccept();
                        }
                    }else{
                        alertDialog = new PrivacyHelperDialog(activity, activity.getResources().getIdentifier("dialogNoBg", "style", activity.getPackageName())
                                , new PrivacyHelperDialog.reLoginCallback() {
                            @Override
                            public void negativeButton() {
                                // PrivacyHelperDialog calls negativeButton for btn_ok, so this
                                // path stores acceptance before reporting it. Later showPrivacy
                                // calls then skip the dialog.
                                SharedPrefUtil.putBoolean("PRIVACY_KEY",true);
                                if(callback != null){
                                    callback.onPrivacyAccept();
                                }
                                alertDialog.dismiss();
                            }

                            @Override
                            public void positiveButton() {
                                if(callback != null){
                                    callback.onPrivacyReject();
                                }
                                alertDialog.dismiss();
                            }
                        });
                        // Back presses and outside taps cannot close the dialog, so only the two
                        // buttons end it.
                        alertDialog.setCancelable(false);
                        alertDialog.show();
                    }

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

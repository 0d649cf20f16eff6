/*
 * Gives the listed IUserPlugin methods empty bodies, so a plugin subclass overrides only the calls
 * it supports; the class stays abstract.
 */
package com.cynevel.sdk.plugin.user;

import android.app.Activity;

import java.util.Map;

public abstract class UserPluginAdapter implements
        IUserPlugin {

    /**
     * Never calls pExitListener, so a subclass that keeps this exit leaves UserProxy's exit chain
     * without its completion callback.
     */
    @Override
    public void exit(Activity pActivity, Map<String, String> pParams,
            IExitListener pExitListener) {

    }

    @Override
    public void jumpGameRecommend(Activity pActivity) {

    }

    @Override
    public void login(Activity pActivity, Map<String, String> pCustomParams) {
    }

    @Override
    public void logout(Activity pActivity) {

    }

    @Override
    public void moreGame(Activity pActivity) {

    }

    @Override
    public void pauseGame(Activity pActivity) {

    }

    @Override
    public void submitExtraData(UserExtraData pExtraData) {

    }

    @Override
    public void switchLogin(Activity pActivity,
            Map<String, String> pCustomParams) {

    }

    @Override
    public void userMainDialog(Activity pActivity,
            UserExtraData pExtraData) {
    }

}

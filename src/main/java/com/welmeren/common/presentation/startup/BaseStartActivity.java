/*
 * Runs the startup screen. It connects the view model's LiveData outputs to abstract hooks that
 * subclasses implement, then starts the view model's startup chain. It also offers two helpers a
 * subclass may call: one plays a bundled splash video and then calls proceedToApp, and one sets up
 * the Zendesk support SDK from a config. Observers are attached in onCreate before runStartUp, so
 * values the chain posts reach a hook.
 */
package com.welmeren.common.presentation.startup;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

import com.welmeren.common.R;
import com.welmeren.common.data.models.api.models.startup.ZenDeskConfig;
import com.welmeren.common.presentation.base.BaseFragmentActivity;

import zendesk.core.AnonymousIdentity;
import zendesk.core.Identity;
import zendesk.core.Zendesk;
import zendesk.support.Support;

public abstract class BaseStartActivity extends BaseFragmentActivity {

    /**
     * Holds the launching intent once onCreate has run and is null before that.
     */
    protected Intent intent = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        // Any value on resultLiveData, true or false, leads straight to navigateToHome through
        // onSubscriptionsFetched.
        viewModel().resultLiveData.observe(this, result -> onSubscriptionsFetched(result));

        viewModel().getSubscriptionStateLiveData().observe(this, this::onSetupComplete);
        viewModel().getForceUpdateLiveData().observe(this, this::onForceUpdateRequired);
        viewModel().getSubscribeLiveData().observe(this, this::onSubscribeRequired);

        // Runs last so that all four observers are registered before the chain can post anything.
        viewModel().runStartUp();
    }

    protected abstract void onSetupComplete(boolean result);

    protected abstract BaseStartUpViewModel viewModel();

    protected abstract void onForceUpdateRequired(boolean result);

    protected abstract void navigateToHome();

    protected abstract void onSubscribeRequired(boolean result);

    protected abstract void proceedToApp();

    private void onSubscriptionsFetched(Boolean result) {
        navigateToHome();
    }


    protected void playSplashVideo(VideoView videoView) {
        try {
            // Builds an android.resource URI from the package name and the raw resource id, which
            // is the form VideoView takes for bundled media.
            Uri video = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.splash_video);
            videoView.setVisibility(View.VISIBLE);
            videoView.setVideoURI(video);
            // Both completion and an exception thrown during this setup end in proceedToApp.
            videoView.setOnCompletionListener(this::onSplashVideoCompleted);
            videoView.start();
        } catch (Exception ex) {

            // We had a video play error, so just proceed with normal start
            proceedToApp();
        }
    }

    private void onSplashVideoCompleted(MediaPlayer player) {
        proceedToApp();
    }

    protected void initZendesk(ZenDeskConfig config) {

        // An empty domain returns at once and leaves the SDK uninitialised.
        if (config.getZendeskDomain().isEmpty()) {
            return;
        }

        Zendesk.INSTANCE.init(getApplicationContext(),
                config.getZendeskDomain(),
                config.getZendeskAppId(),
                config.getZendeskClientId());

        // An anonymous identity is set on the core SDK before Support is initialised with it.
        Identity identity = new AnonymousIdentity.Builder().build();
        Zendesk.INSTANCE.setIdentity(identity);
        Support.INSTANCE.init(Zendesk.INSTANCE);
    }
}

/*
 * Shows a full-screen prompt asking whether the user is still watching the given item, with a
 * countdown from 60 seconds driven by an RxJava interval. Each tick rewrites the remaining seconds
 * on the main thread. When the countdown runs out, the dialog dismisses itself and reports
 * onTimeout. Every dismissal, whether from the button, the timer or elsewhere, passes through the
 * dismiss listener, which reports onDismissed and clears the timer subscription, so a timeout
 * reports onDismissed as well as onTimeout.
 */
package com.welmeren.common.presentation.player;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welmeren.common.R;
import com.welmeren.common.presentation.player.model.PlaybackItem;
import com.welmeren.common.utils.ResourceProvider;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * Provides a timeout dialog
 */

public class TimeoutDialog extends AlertDialog {

    private static final int COUNTDOWN_PERIOD_SECONDS = 60;

    private final ResourceProvider resourceProvider;
    private final PlaybackItem playbackItem;
    private final TimeoutCallback callback;

    /**
     * Holds the timer subscription so the dismiss listener can stop it; without that, ticks would
     * keep arriving after the user left, and onComplete could still call dismiss and onTimeout.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    private TextView titleView;
    private TextView countdownView;
    private Button dismissButton;

    protected TimeoutDialog(Context context, ResourceProvider resourceProvider, PlaybackItem playbackItem, TimeoutCallback callback) {
        super(context, R.style.FullScreenDialogStyle);
        this.resourceProvider = resourceProvider;
        this.playbackItem = playbackItem;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.timeout_dialog_layout);

        titleView = findViewById(R.id.timeout_dialog_title);
        countdownView = findViewById(R.id.timeout_dialog_countdown);
        dismissButton = findViewById(R.id.timeout_dialog_dismiss);

        titleView.setText(resourceProvider.getFormattedString(R.string.are_you_still_watching, playbackItem.getUrl()));
        countdownView.setText(resourceProvider.getLocalizedString(R.string.timeout_dialog_countdown));
        dismissButton.setText(resourceProvider.getLocalizedString(R.string.timeout_dialog_dismiss_button));

        // Ticks once per second until the countdown period has elapsed
        Observable.interval(1, TimeUnit.SECONDS)
                .startWith(0L)
                .takeUntil(TimeoutDialog::isTimeUp)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering before any tick arrives means clear() cancels the timer even
                        // when the dialog is dismissed before the first value.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Long value) {
                        updateCountdown(value);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // dismiss() fires the dismiss listener, which also calls
                        // callback.onDismissed and clears the subscription.
                        dismiss();
                        callback.onTimeout();
                    }
                });

        dismissButton.setOnClickListener(this::onDismissClicked);
        setOnDismissListener(this::onDialogDismissed);
    }

    /**
     * Runs on the main thread because of observeOn, since interval emits on a background
     * scheduler. Shows the period minus the tick value, so a value of 15 shows 45. startWith(0)
     * puts the full 60 on screen without waiting a second, and because takeUntil passes on the
     * value 60 before completing, the last update shows 0.
     */
    void updateCountdown(Long elapsedSeconds) {
        countdownView.setText(resourceProvider.getFormattedString(
                R.string.timeout_dialog_countdown,
                COUNTDOWN_PERIOD_SECONDS - elapsedSeconds));
    }

    private void onDismissClicked(View view) {
        dismiss();
    }

    private void onDialogDismissed(DialogInterface dialog) {
        callback.onDismissed();
        disposables.clear();
    }

    /**
     * Declared to throw Exception so the method reference fits RxJava's Predicate; it turns true
     * once the tick reaches the 60-second period, which ends the stream right after that value.
     */
    private static boolean isTimeUp(Long currentSeconds) throws Exception {
        return currentSeconds >= COUNTDOWN_PERIOD_SECONDS;
    }

    public interface TimeoutCallback {
        void onTimeout();

        void onDismissed();
    }
}

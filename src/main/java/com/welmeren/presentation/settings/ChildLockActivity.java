/*
 * Shows an addition question made from two random two-digit numbers, and finishes with RESULT_OK
 * once the typed sum is submitted correctly. start opens it with startActivityForResult, so the
 * caller sees RESULT_OK only when the check passed. onClick edits the answer from key buttons: "<"
 * removes the last character, and any other button appends its label, up to three characters. A
 * wrong submission clears the answer, gives it an error background and shakes it. The next key
 * press restores the normal background.
 */
package com.welmeren.presentation.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welmeren.R;
import com.welmeren.common.SSApplication;
import com.welmeren.common.di.DaggerUtils;
import com.welmeren.presentation.base.BaseActivity;

import java.util.Random;

import timber.log.Timber;

public class ChildLockActivity extends BaseActivity
        implements View.OnClickListener, DaggerUtils.HasComponent<SettingsActivityComponent> {

    @BindView(R.id.child_lock_question)
    TextView childLockQuestion;

    @BindView(R.id.child_lock_answer)
    TextView childLockAnswer;

    /**
     * Kept so that the submit handler can recompute the expected sum.
     */
    private int firstOperand;
    private int secondOperand;

    SettingsActivityComponent settingsComponent;

    @Override
    public SettingsActivityComponent getComponent() {
        // Returns null until initViews has built the component.
        return getSettingsComponent();
    }

    @Override
    public void initViews() {
        settingsComponent = DaggerSettingsActivityComponent.builder()
                .appComponent(SSApplication.getAppComponent(this))
                .build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(com.fennozo.tv.R.layout.activity_child_lock);

        // Views must be bound before generateQuestion, which writes into them.
        ButterKnife.bind(this, this);

        generateQuestion();
    }

    private void generateQuestion() {
        childLockAnswer.setText("");
        // nextInt(89) yields 0 to 88, so each operand is 10 to 98 and the sum is 20 to 196, which
        // always fits the three-character answer limit.
        firstOperand = new Random().nextInt(89) + 10;
        secondOperand = new Random().nextInt(89) + 10;
        // For operands 47 and 58 this shows "47 + 58 = ", and the expected answer is "105".
        String question = firstOperand + " + " + secondOperand + " = ";
        childLockQuestion.setText(question);
    }

    public SettingsActivityComponent getSettingsComponent() {
        return settingsComponent;
    }

    public static void start(Activity activity, int requestCode) {

        final Intent intent = new Intent(activity, ChildLockActivity.class);

        activity.startActivityForResult(intent, requestCode);
    }

    @OnClick(R.id.child_lock_submit)
    public void onChildLockClick() {
        String result = String.valueOf(firstOperand + secondOperand);

        // The check compares text, not numbers. The answer "105" matches the sum 105, but any
        // other text, including an empty answer, fails.
        if (result.equals(childLockAnswer.getText().toString())) {

            setResult(RESULT_OK);
            finish();
        } else {
            childLockAnswer.setText("");
            childLockAnswer.setBackground(getDrawable(com.fennozo.tv.R.drawable.child_lock_error));
            // Moves the field 10 px to the right and back; CycleInterpolator(4) repeats that four
            // times within the 500 ms.
            TranslateAnimation shake = new TranslateAnimation(0, 10, 0, 0);
            shake.setDuration(500);
            shake.setInterpolator(new CycleInterpolator(4));
            childLockAnswer.startAnimation(shake);
        }
    }

    @Override
    public void onClick(View view) {
        if (view instanceof Button) {

            childLockAnswer.setBackground(getDrawable(com.fennozo.tv.R.drawable.child_lock_ok));
            Button button = (Button) view;

            if (button.getText().toString().equals("<")) {
                int start, end;
                start = 0;
                // Backspace on "105" gives end 2 and leaves "10". On an empty answer end stays 0
                // and subSequence(0, 0) yields "" with no error.
                end = childLockAnswer.length();

                if (end > 0) {
                    end -= 1;
                }

                String newValue = childLockAnswer.getText().subSequence(start, end).toString();
                childLockAnswer.setText(newValue);
            } else {
                // The three-character cap matches the largest possible sum, 196.
                if (childLockAnswer.length() < 3) {
                    childLockAnswer.append(button.getText().toString());
                }
            }

        } else {
            Timber.tag(ChildLockActivity.class.getSimpleName()).w("View is not a button!");
        }
    }
}

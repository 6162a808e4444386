/*
 * Runs the subclass's initViews before the platform onCreate. bindLayout sets the content view and
 * binds ButterKnife views to this activity, and onDestroy releases that binding.
 */
package com.welmeren.common.presentation.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragmentActivity extends FragmentActivity {

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initViews();
        super.onCreate(savedInstanceState);
    }

    public abstract void initViews();

    protected void bindLayout(int layoutResID) {
        setContentView(layoutResID);
        unbinder = ButterKnife.bind(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The check covers subclasses that never called bindLayout, which leaves unbinder null.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}

/*
 * Hosts a MarkFragment and passes it the launching intent's extras as its arguments, with no
 * presenter of its own.
 */
package com.zaldenia.uzan.activity;

import android.os.Bundle;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.fragment.MarkFragment;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.lib.BaseActivity;
import net.eldazo.lib.mvp.IContract;

@Layout(id = R.layout.activity_blank)
public class BlankActivity extends BaseActivity {
    private MarkFragment fragment;

    @Override
    protected IContract.IPresenter getPresenter(IRetrofitService rs) {
        // Returns no presenter because this screen makes no network calls itself.
        return null;
    }

    @Override
    protected boolean tryStatusBarContent() {
        return true;
    }

    @Override
    protected void trySetupData() {
        // The extras are passed through as they are, so the fragment sees exactly what the caller
        // put in the intent.
        Bundle bundle = getIntent().getExtras();
        fragment = new MarkFragment();
        fragment.setArguments(bundle);
        // The fragment is not put on the back stack, so back leaves the screen at once.
        getSupportFragmentManager().beginTransaction().add(R.id.container, fragment, "SettingsFragment").commit();
    }

    
}

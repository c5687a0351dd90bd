package app.base;

import android.os.Bundle;

import app.HostActivity;

/**
 * Template activity: sets the layout from getLayoutId(), then runs initData() (intent extras and
 * fields the views need), initViews() and loadData() (content that needs the views), in that order.
 */
public abstract class BaseActivity extends HostActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initData();
        initViews();
        loadData();
    }

    public abstract int getLayoutId();

    public void initData() {
    }

    public abstract void initViews();

    public void loadData() {
    }
}

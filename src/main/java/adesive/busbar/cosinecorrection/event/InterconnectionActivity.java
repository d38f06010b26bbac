package adesive.busbar.cosinecorrection.event;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens: sets the layout from getLayoutId, then runs initView, setupViews and
 * loadData in that order.
 */
public abstract class InterconnectionActivity extends AppCompatActivity {

    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
        setupViews();
        loadData();
    }

    /**
     * Finds the views of the layout.
     */
    public void initView() {
    }

    /**
     * Puts the views in their first state.
     */
    public void setupViews() {
    }

    /**
     * Binds listeners and loads what the screen shows.
     */
    public void loadData() {
    }
}

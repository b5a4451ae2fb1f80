/*
 * Activity base that installs its bound toolbar as the support action bar and turns on the home/up
 * button.
 */
package fm.castbox.radio.music.ui.base.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import fm.castbox.radio.music.R;

public abstract class BaseToolbarActivity extends BaseActivity {

    /**
     * This field hides BaseActivity.toolbar; the two are separate fields, and
     * BaseToolbarActivity_ViewBinding fills both through its super constructor.
     */
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // toolbar is null when the layout has no R.id.toolbar or getLayoutResId returned 0 or
        // less.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}

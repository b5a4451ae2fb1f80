/*
 * Shows the sleep timer durations in a vertical list whose adapter acts on a tap itself. onCreate
 * lets the base class run first, then injects the fields, then wires the toolbar and list. The
 * navigation button only closes the screen.
 */
package fm.castbox.radio.music.ui.settings.sleeptime;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import fm.castbox.radio.music.R;
import fm.castbox.radio.music.ui.base.activity.BaseToolbarActivity;
import fm.castbox.radio.music.util.EventBusManager;

import javax.inject.Inject;

/**
 * Lists the sleep timer durations; picking one starts or cancels the timer.
 */
public class SleepTimeActivity extends BaseToolbarActivity {

    @Inject
    SleepTimeAdapter adapter;
    @Inject
    EventBusManager eventBus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before setAdapter below, because that call reads the injected
        // adapter field; a null adapter would leave the list empty.
        getActivityComponent().inject(this);

        toolbar.setNavigationOnClickListener(view -> finish());

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutResId() {
        // Layout hook for the base activity; this layout must contain the recyclerView id that
        // onCreate casts.
        return R.layout.activity_sleep_time;
    }
}

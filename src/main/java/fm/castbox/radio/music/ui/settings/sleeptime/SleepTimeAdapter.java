/*
 * Backs the sleep timer list with one single-choice row per entry of MINUTES. Binding reads the
 * timer's state and the stored position to decide which row shows checked. A tap stores the
 * position, starts or cancels the SleepTimer, and closes the activity. The stored position and the
 * timer's running state together decide what the list shows the next time it opens.
 */
package fm.castbox.radio.music.ui.settings.sleeptime;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import fm.castbox.radio.music.R;
import fm.castbox.radio.music.data.local.PreferencesHelper;
import fm.castbox.radio.music.player.service.SleepTimer;

import javax.inject.Inject;

/**
 * One row per duration; position 0 turns the timer off. The chosen position is kept in the
 * preferences and the row shows checked while its timer runs.
 */
public class SleepTimeAdapter extends RecyclerView.Adapter<SleepTimeAdapter.ViewHolder> {

    /**
     * Durations in minutes, indexed by list position. The row count comes from this array's
     * length. Entry 0 is the off row and is never passed to the timer.
     */
    static final int[] MINUTES = {0, 15, 30, 45, 60, 90, 120};

    private final Activity activity;
    private final PreferencesHelper preferences;
    private final SleepTimer sleepTimer;

    @Inject
    public SleepTimeAdapter(Activity activity, PreferencesHelper preferences, SleepTimer sleepTimer) {
        this.activity = activity;
        this.preferences = preferences;
        this.sleepTimer = sleepTimer;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity)
                .inflate(android.R.layout.simple_list_item_single_choice, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CheckedTextView text = (CheckedTextView) holder.itemView;
        // Row 0 shows the off text. Other rows format their minutes into a string resource, for
        // example position 2 shows 30.
        text.setText(position == 0 ? activity.getString(R.string.sleep_time_off)
                : activity.getString(R.string.sleep_time_minutes, MINUTES[position]));
        // The stored position only counts while the timer is running. Once the timer has stopped,
        // the off row shows checked even if a later position is stored. For example, a stored 3
        // with an active timer checks the 45-minute row.
        int selected = sleepTimer.isSleepTimerActive() ? preferences.getSleepTimePosition() : 0;
        text.setChecked(position == selected);
        // The position is read when the click happens, not captured at bind time, so a rebound
        // holder selects its current row.
        text.setOnClickListener(view -> select(holder.getAdapterPosition()));
    }

    /**
     * Stores the chosen position, then either cancels the timer for position 0 or starts it for
     * that duration. Finishing the activity ends the choice, so the rows are not rebound here.
     */
    void select(int position) {
        preferences.setSleepTimePosition(position);
        if (position == 0) {
            sleepTimer.cancelSleepTimer();
        } else {
            // Converts minutes to milliseconds with a long multiplier. For example, position 6
            // gives 120 × 60000 = 7,200,000 ms.
            sleepTimer.startSleepTimer(MINUTES[position] * 60_000L);
        }
        activity.finish();
    }

    @Override
    public int getItemCount() {
        return MINUTES.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}

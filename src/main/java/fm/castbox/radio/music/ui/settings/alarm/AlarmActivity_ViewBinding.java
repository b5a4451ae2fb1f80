/*
 * Connects AlarmActivity's six view fields to views in the inflated layout and later clears them.
 * After the base binding, each id is looked up under the source view, and a missing view or one of
 * the wrong type makes the lookup fail with the field's name in the message. unbind lets the base
 * class unbind first and then nulls the six fields, so the activity must not use them afterwards.
 */
package fm.castbox.radio.music.ui.settings.alarm;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import fm.castbox.radio.music.R;
import fm.castbox.radio.music.ui.base.activity.BaseToolbarActivity_ViewBinding;

public class AlarmActivity_ViewBinding<T extends AlarmActivity> extends BaseToolbarActivity_ViewBinding<T> {
  public AlarmActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mAlarmEnabled = Utils.findRequiredViewAsType(source, R.id.alarm_switch, "field 'mAlarmEnabled'", SwitchCompat.class);
    target.editTimeView = Utils.findRequiredView(source, R.id.edit_time_item, "field 'editTimeView'");
    target.alarmText = Utils.findRequiredViewAsType(source, R.id.edit_time_sub_title, "field 'alarmText'", TextView.class);
    target.stationView = Utils.findRequiredView(source, R.id.station_item, "field 'stationView'");
    target.alarmRadioTitle = Utils.findRequiredViewAsType(source, R.id.station_sub_title, "field 'alarmRadioTitle'", TextView.class);
    target.repeatContainer = Utils.findRequiredViewAsType(source, R.id.pref_repeating_container, "field 'repeatContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Keeps a local reference before super.unbind, so the fields can still be cleared once the
    // base class is done.
    T target = this.target;

    super.unbind();

    target.mAlarmEnabled = null;
    target.editTimeView = null;
    target.alarmText = null;
    target.stationView = null;
    target.alarmRadioTitle = null;
    target.repeatContainer = null;
  }
}

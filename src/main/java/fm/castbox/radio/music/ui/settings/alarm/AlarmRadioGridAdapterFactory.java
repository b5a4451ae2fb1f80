/*
 * Factory that builds a new AlarmRadioGridAdapter on every get(). It takes an Activity from its
 * provider, passes it to the adapter's constructor, then runs the stored members injector on the
 * new object before returning it.
 */
package fm.castbox.radio.music.ui.settings.alarm;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AlarmRadioGridAdapterFactory implements Factory<AlarmRadioGridAdapter>
{
  private final MembersInjector<AlarmRadioGridAdapter> gridAdapterInjector;
  private final Provider<Activity> activityProvider;

  public AlarmRadioGridAdapterFactory(MembersInjector<AlarmRadioGridAdapter> gridAdapterInjector, Provider<Activity> activityProvider)
  {
    assert (gridAdapterInjector != null);
    this.gridAdapterInjector = gridAdapterInjector;
    assert (activityProvider != null);
    this.activityProvider = activityProvider;
  }

  public AlarmRadioGridAdapter createAdapter()
  {
    // MembersInjectors.injectMembers injects into the adapter and returns that same instance, so
    // constructor arguments are in place before field injection runs.
    return MembersInjectors.injectMembers(this.gridAdapterInjector, new AlarmRadioGridAdapter(this.activityProvider.get()));
  }

  public static Factory<AlarmRadioGridAdapter> create(MembersInjector<AlarmRadioGridAdapter> gridAdapterInjector, Provider<Activity> activityProvider)
  {
    return new AlarmRadioGridAdapterFactory(gridAdapterInjector, activityProvider);
  }

  @Override
  public AlarmRadioGridAdapter get()
  {
    return createAdapter();
  }
}

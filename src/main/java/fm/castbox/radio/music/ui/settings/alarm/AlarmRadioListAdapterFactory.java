/*
 * Factory that constructs a new AlarmRadioListAdapter on every get() from an Activity and an
 * AlarmRadioGridAdapter, each drawn from its own provider, then applies the stored members
 * injector before returning it. Because both providers are asked again on each call, whether list
 * adapters share a grid adapter follows the grid adapter provider's scope.
 */
package fm.castbox.radio.music.ui.settings.alarm;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AlarmRadioListAdapterFactory implements Factory<AlarmRadioListAdapter>
{
  private final MembersInjector<AlarmRadioListAdapter> listAdapterInjector;
  private final Provider<Activity> activityProvider;
  private final Provider<AlarmRadioGridAdapter> gridAdapterProvider;

  public AlarmRadioListAdapterFactory(MembersInjector<AlarmRadioListAdapter> listAdapterInjector, Provider<Activity> activityProvider, Provider<AlarmRadioGridAdapter> gridAdapterProvider)
  {
    assert (listAdapterInjector != null);
    this.listAdapterInjector = listAdapterInjector;
    assert (activityProvider != null);
    this.activityProvider = activityProvider;
    assert (gridAdapterProvider != null);
    this.gridAdapterProvider = gridAdapterProvider;
  }

  public AlarmRadioListAdapter createAdapter()
  {
    // Java evaluates constructor arguments left to right, so the Activity is fetched before the
    // grid adapter; field injection then runs on the finished adapter.
    return MembersInjectors.injectMembers(this.listAdapterInjector, new AlarmRadioListAdapter(this.activityProvider.get(), this.gridAdapterProvider.get()));
  }

  public static Factory<AlarmRadioListAdapter> create(MembersInjector<AlarmRadioListAdapter> listAdapterInjector, Provider<Activity> activityProvider, Provider<AlarmRadioGridAdapter> gridAdapterProvider)
  {
    return new AlarmRadioListAdapterFactory(listAdapterInjector, activityProvider, gridAdapterProvider);
  }

  @Override
  public AlarmRadioListAdapter get()
  {
    return createAdapter();
  }
}

package fm.castbox.radio.music.util.alarm.receiver;

import javax.inject.Provider;

import dagger.MembersInjector;
import fm.castbox.radio.music.util.alarm.scheduling.AlarmRingingController;

/**
 * Fills the mController field of an AlarmRingingService with a controller taken from the given
 * provider. This happens either through an instance built by create or through the static
 * injectMController helper.
 */
public final class AlarmRingingServiceMembersInjector implements MembersInjector<AlarmRingingService> {
  private final Provider<AlarmRingingController> mControllerProvider;

  public AlarmRingingServiceMembersInjector(Provider<AlarmRingingController> mControllerProvider) {  
    assert mControllerProvider != null;
    this.mControllerProvider = mControllerProvider;
  }

  public static MembersInjector<AlarmRingingService> create(Provider<AlarmRingingController> mControllerProvider) {  
      return new AlarmRingingServiceMembersInjector(mControllerProvider);
  }

  @Override
  public void injectMembers(AlarmRingingService instance) {  
    // A null service fails here with a clear message instead of failing later on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mController = mControllerProvider.get();
  }

  public static void injectMController(AlarmRingingService instance, Provider<AlarmRingingController> mControllerProvider) {  
    // Unlike injectMembers, this makes no null check, and the provider is asked again on each
    // call.
    instance.mController = mControllerProvider.get();
  }
}

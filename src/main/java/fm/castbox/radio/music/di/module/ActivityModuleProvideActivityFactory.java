/*
 * Supplies the Activity held by an ActivityModule. get() delegates to provideActivity, which wraps
 * module.getActivity() in Preconditions.checkNotNull. A null Activity therefore fails with a
 * NullPointerException carrying the shown message instead of being injected.
 */
package fm.castbox.radio.music.di.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModuleProvideActivityFactory implements Factory<Activity> {
  private final ActivityModule module;

  public ActivityModuleProvideActivityFactory(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity();
  }

  public static Factory<Activity> create(ActivityModule module) {
    return new ActivityModuleProvideActivityFactory(module);
  }

  public Activity provideActivity() {
    return Preconditions.checkNotNull(
        module.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

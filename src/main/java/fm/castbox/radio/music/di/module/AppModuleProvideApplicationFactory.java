/*
 * Supplies the Application held by an AppModule. get() delegates to provideApplication, which
 * checks the module's value with Preconditions.checkNotNull, so a null fails with
 * NullPointerException instead of being injected.
 */
package fm.castbox.radio.music.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModuleProvideApplicationFactory implements Factory<Application> {
  private final AppModule module;

  public AppModuleProvideApplicationFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Application get() {
    return provideApplication();
  }

  public static Factory<Application> create(AppModule module) {
    return new AppModuleProvideApplicationFactory(module);
  }

  public Application provideApplication() {
    return Preconditions.checkNotNull(
        module.getApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies a RadioService by calling AppModule.provideRadioService, which builds one through
 * RadioService.Factory.newInstance, and rejects a null with Preconditions.checkNotNull. Nothing
 * here caches the instance, so each get() asks the module for another one.
 */
package fm.castbox.radio.music.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import fm.castbox.radio.music.data.remote.RadioService;

public final class AppModuleProvideRadioServiceFactory implements Factory<RadioService> {
  private final AppModule module;

  public AppModuleProvideRadioServiceFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RadioService get() {
    return provideRadioService();
  }

  public static Factory<RadioService> create(AppModule module) {
    return new AppModuleProvideRadioServiceFactory(module);
  }

  public RadioService provideRadioService() {
    return Preconditions.checkNotNull(
        module.provideRadioService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

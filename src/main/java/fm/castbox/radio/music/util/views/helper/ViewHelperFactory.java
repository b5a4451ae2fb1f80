/*
 * Dagger factory for ViewHelper that keeps the two providers it is given and asks each for a value
 * only when get() runs, so the Context and PreferencesHelper are whatever the providers hold at
 * that moment.
 */
package fm.castbox.radio.music.util.views.helper;

import android.content.Context;

import dagger.internal.Factory;
import fm.castbox.radio.music.data.local.PreferencesHelper;

import javax.inject.Provider;

/**
 * Builds a new ViewHelper on every get().
 */
public final class ViewHelperFactory implements Factory<ViewHelper> {
  private final Provider<Context> contextProvider;
  private final Provider<PreferencesHelper> preferencesProvider;

  public ViewHelperFactory(Provider<Context> contextProvider, Provider<PreferencesHelper> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ViewHelper get() {
    return new ViewHelper(contextProvider.get(), preferencesProvider.get());
  }

  /**
   * Static entry point giving the same factory as the constructor, typed as the Factory interface.
   */
  public static Factory<ViewHelper> create(Provider<Context> contextProvider, Provider<PreferencesHelper> preferencesProvider) {
    return new ViewHelperFactory(contextProvider, preferencesProvider);
  }
}

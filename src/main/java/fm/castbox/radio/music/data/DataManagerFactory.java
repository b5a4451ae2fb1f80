/*
 * Dagger-style factory that builds a DataManager from four providers. The constructor stores one
 * provider per DataManager dependency and asserts that each is non-null, a check that runs only
 * when JVM assertions are enabled. get() pulls one value from each provider and passes them to the
 * DataManager constructor in its parameter order. Each call to get() makes a new DataManager, and
 * create is a static shorthand for the constructor.
 */
package fm.castbox.radio.music.data;

import dagger.internal.Factory;
import fm.castbox.radio.music.data.local.DatabaseHelper;
import fm.castbox.radio.music.data.local.PreferencesHelper;
import fm.castbox.radio.music.data.remote.RadioService;

import javax.inject.Provider;

public final class DataManagerFactory implements Factory<DataManager>{
    private final Provider<RadioService> radioServiceProvider;
    private final Provider<DataService> dataServiceProvider;

    private final Provider<PreferencesHelper> preferencesHelperProvider;
    private final Provider<DatabaseHelper> databaseHelperProvider;

    public DataManagerFactory(Provider<RadioService> radioServiceProvider,
                          Provider<DataService> dataServiceProvider,
                      Provider<PreferencesHelper> preferencesHelperProvider,
                      Provider<DatabaseHelper> databaseHelperProvider) {
      assert radioServiceProvider != null;
      this.radioServiceProvider = radioServiceProvider;
      assert dataServiceProvider != null;
      this.dataServiceProvider = dataServiceProvider;
      assert preferencesHelperProvider != null;
      this.preferencesHelperProvider = preferencesHelperProvider;
      assert databaseHelperProvider != null;
      this.databaseHelperProvider = databaseHelperProvider;
    }

    @Override
    public DataManager get() {
      // Providers are resolved here rather than at construction, so the dependencies are obtained
      // only when a DataManager is requested.
      return new DataManager(
          radioServiceProvider.get(), dataServiceProvider.get(),
          preferencesHelperProvider.get(), databaseHelperProvider.get());
    }

    public static Factory<DataManager> create(Provider<RadioService> radioServiceProvider,
	                                          Provider<DataService> dataServiceProvider,
                                                    Provider<PreferencesHelper> preferencesHelperProvider,
                                                    Provider<DatabaseHelper> databaseHelperProvider) {
      return new DataManagerFactory(
          radioServiceProvider, dataServiceProvider, preferencesHelperProvider, databaseHelperProvider);
    }
}

/*
 * Builds the app's object graph on top of an AppComponent. The builder takes that AppComponent,
 * and the top-level component turns its getters into Provider objects. It also wraps every
 * presenter factory in a cache that lasts as long as the component. moduleBuilder and
 * subcomponentBuilder then hand out activity-level and fragment-level injectors. Those inner
 * injectors build adapter factories and MembersInjectors from the outer providers, so everything
 * they inject shares the same presenter instances. All wiring happens in constructors through
 * initialize, so a component is complete before any inject call, and its providers are only read
 * after that.
 */
package fm.castbox.radio.music.injection;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import fm.castbox.eventlogger.EventLogger;
import fm.castbox.radio.music.data.DataManager;
import fm.castbox.radio.music.data.DataService;
import fm.castbox.radio.music.data.firebase.FirebaseService;
import fm.castbox.radio.music.data.firebase.RemoteConfigManager;
import fm.castbox.radio.music.data.local.PreferencesHelper;
import fm.castbox.radio.music.di.module.ActivityModule;
import fm.castbox.radio.music.di.module.ActivityModuleProvideActivityFactory;
import fm.castbox.radio.music.di.module.FragmentModule;
import fm.castbox.radio.music.player.service.SleepTimer;
import fm.castbox.radio.music.player.ui.PlaybackPresenter_Factory;
import fm.castbox.radio.music.player.ui.RadioPlayerActivity;
import fm.castbox.radio.music.player.ui.RadioPlayerActivity_MembersInjector;
import fm.castbox.radio.music.player.ui.RadioPlayerPresenter;
import fm.castbox.radio.music.ui.main.MainActivity;
import fm.castbox.radio.music.ui.main.MainActivity_MembersInjector;
import fm.castbox.radio.music.ui.main.MainPresenter;
import fm.castbox.radio.music.ui.main.MainPresenter_Factory;
import fm.castbox.radio.music.ui.radio.discover.CategoriesActivity;
import fm.castbox.radio.music.ui.radio.discover.CategoriesActivity_MembersInjector;
import fm.castbox.radio.music.ui.radio.discover.CategoriesAdapter;
import fm.castbox.radio.music.ui.radio.discover.CategoriesAdapter_Factory;
import fm.castbox.radio.music.ui.radio.discover.DiscoverPresenter;
import fm.castbox.radio.music.ui.radio.discover.DiscoverPresenter_Factory;
import fm.castbox.radio.music.ui.radio.discover.GenresTopicAdapter;
import fm.castbox.radio.music.ui.radio.discover.GenresTopicAdapter_Factory;
import fm.castbox.radio.music.ui.radio.discover.adapter.BannerImageAdapter;
import fm.castbox.radio.music.ui.radio.discover.adapter.BannerImageAdapterFactory;
import fm.castbox.radio.music.ui.radio.discover.adapter.GridImageAdapter;
import fm.castbox.radio.music.ui.radio.discover.adapter.GridImageAdapterFactory;
import fm.castbox.radio.music.ui.radio.discover.adapter.NewGenresTopicAdapter;
import fm.castbox.radio.music.ui.radio.discover.adapter.NewGenresTopicAdapterFactory;
import fm.castbox.radio.music.ui.radio.discover.adapter.NewGenresTopicAdapterMembersInjector;
import fm.castbox.radio.music.ui.radio.discover.genres.GenresFragment;
import fm.castbox.radio.music.ui.radio.discover.genres.GenresFragmentMembersInjector;
import fm.castbox.radio.music.ui.radio.discover.genres.GenresPresenter;
import fm.castbox.radio.music.ui.radio.discover.genres.GenresPresenterFactory;
import fm.castbox.radio.music.ui.radio.favorite.FavoriteFragment;
import fm.castbox.radio.music.ui.radio.favorite.FavoriteFragmentMembersInjector;
import fm.castbox.radio.music.ui.radio.favorite.FavoritePresenter;
import fm.castbox.radio.music.ui.radio.favorite.FavoritePresenterFactory;
import fm.castbox.radio.music.ui.radio.home.HomeTabsFragment;
import fm.castbox.radio.music.ui.radio.home.HomeTabsMembersInjector;
import fm.castbox.radio.music.ui.radio.home.HomeTabsPresenter;
import fm.castbox.radio.music.ui.radio.home.HomeTabsPresenterFactory;
import fm.castbox.radio.music.ui.radio.home.feature.FeatureFragment;
import fm.castbox.radio.music.ui.radio.home.feature.FeatureFragmentMembersInjector;
import fm.castbox.radio.music.ui.radio.home.feature.FeaturePresenter;
import fm.castbox.radio.music.ui.radio.home.feature.FeaturePresenterFactory;
import fm.castbox.radio.music.ui.radio.home.feature.GridRadioAdapter;
import fm.castbox.radio.music.ui.radio.home.feature.GridRadioAdapterFactory;
import fm.castbox.radio.music.ui.radio.home.feature.MoreHistoryRadioActivity;
import fm.castbox.radio.music.ui.radio.home.feature.MoreHistoryRadioActivityMembersInjector;
import fm.castbox.radio.music.ui.radio.home.feature.adapter.NewHomeFeatureAdapter;
import fm.castbox.radio.music.ui.radio.home.feature.adapter.NewHomeFeatureAdapterFactory;
import fm.castbox.radio.music.ui.radio.home.feature.adapter.NewHomeFeatureAdapterMembersInjector;
import fm.castbox.radio.music.ui.radio.home.location.CountryActivity;
import fm.castbox.radio.music.ui.radio.home.location.CountryActivity_MembersInjector;
import fm.castbox.radio.music.ui.radio.home.location.CountryAdapter;
import fm.castbox.radio.music.ui.radio.home.location.CountryAdapter_Factory;
import fm.castbox.radio.music.ui.radio.home.location.CountryPresenter;
import fm.castbox.radio.music.ui.radio.home.location.CountryPresenter_Factory;
import fm.castbox.radio.music.ui.radio.home.location.LocationFragment;
import fm.castbox.radio.music.ui.radio.home.location.LocationFragment_MembersInjector;
import fm.castbox.radio.music.ui.radio.home.location.LocationPresenter;
import fm.castbox.radio.music.ui.radio.home.location.LocationPresenter_Factory;
import fm.castbox.radio.music.ui.radio.home.location.LocationRadioAdapter;
import fm.castbox.radio.music.ui.radio.home.location.LocationRadioAdapter_Factory;
import fm.castbox.radio.music.ui.radio.home.location.LocationRadioAdapter_MembersInjector;
import fm.castbox.radio.music.ui.radio.search.DiscoverSearchResultsActivity;
import fm.castbox.radio.music.ui.radio.search.DiscoverSearchResultsActivity_MembersInjector;
import fm.castbox.radio.music.ui.radio.search.SearchActivity;
import fm.castbox.radio.music.ui.radio.search.SearchActivity_MembersInjector;
import fm.castbox.radio.music.ui.radio.search.SearchRadioAdapter;
import fm.castbox.radio.music.ui.radio.search.SearchRadioAdapter_Factory;
import fm.castbox.radio.music.ui.radio.search.SearchRadioPresenter;
import fm.castbox.radio.music.ui.radio.search.SearchRadioPresenter_Factory;
import fm.castbox.radio.music.ui.settings.SettingsActivity;
import fm.castbox.radio.music.ui.settings.SettingsActivity_MembersInjector;
import fm.castbox.radio.music.ui.settings.alarm.AlarmActivity;
import fm.castbox.radio.music.ui.settings.alarm.AlarmActivityMembersInjector;
import fm.castbox.radio.music.ui.settings.alarm.AlarmRadioActivity;
import fm.castbox.radio.music.ui.settings.alarm.AlarmRadioActivityMembersInjector;
import fm.castbox.radio.music.ui.settings.alarm.AlarmRadioGridAdapter;
import fm.castbox.radio.music.ui.settings.alarm.AlarmRadioGridAdapterFactory;
import fm.castbox.radio.music.ui.settings.alarm.AlarmRadioListAdapter;
import fm.castbox.radio.music.ui.settings.alarm.AlarmRadioListAdapterFactory;
import fm.castbox.radio.music.ui.settings.alarm.MoreAlarmFavoriteRadioActivity;
import fm.castbox.radio.music.ui.settings.alarm.MoreAlarmFavoriteRadioActivityMembersInjector;
import fm.castbox.radio.music.ui.settings.screenlock.ScreenLockActivity;
import fm.castbox.radio.music.ui.settings.screenlock.ScreenLockActivityMembersInjector;
import fm.castbox.radio.music.ui.settings.sleeptime.SleepTimeActivity;
import fm.castbox.radio.music.ui.settings.sleeptime.SleepTimeActivityMembersInjector;
import fm.castbox.radio.music.ui.settings.sleeptime.SleepTimeAdapter;
import fm.castbox.radio.music.ui.settings.sleeptime.SleepTimeAdapterFactory;
import fm.castbox.radio.music.ui.splash.SplashActivity;
import fm.castbox.radio.music.ui.splash.SplashActivity_MembersInjector;
import fm.castbox.radio.music.ui.splash.SplashAdManager;
import fm.castbox.radio.music.util.EventBusManager;

import javax.inject.Provider;

/**
 * Obtained through builder().radioModule(appComponent).build(). Each build() yields a separate
 * instance with its own presenter caches, so two components built from the same AppComponent do
 * not share presenters.
 */
public final class DaggerRadioComponent implements AppComponentBuilder {
    /**
     * Every provider field is assigned once, in initialize during construction, and never
     * reassigned. The AppComponent-backed ones ask AppComponent again on each get(), while the
     * presenter ones cache one instance for this component.
     */
    private Provider<EventLogger> eventLoggerProvider;
    private Provider<DataManager> dataManagerProvider;
    private Provider<DataService> dataServiceProvider;
    private Provider<FirebaseService> firebaseServiceProvider;
    private Provider<RemoteConfigManager> remoteConfigManagerProvider;
    private Provider<PreferencesHelper> preferencesHelperProvider;
    /**
     * The presenter providers from here on are DoubleCheck-wrapped and read by the inner
     * components. They are the only objects that the activity and fragment sides have in common.
     */
    private Provider<MainPresenter> mainPresenterProvider;
    private Provider<FeaturePresenter> featurePresenterProvider;
    private Provider<EventBusManager> rxBusProvider;
    private Provider<SplashAdManager> splashAdManagerProvider;
    private Provider<RadioPlayerPresenter> playerPresenterProvider;
    private Provider<SearchRadioPresenter> searchPresenterProvider;
    private Provider<CountryPresenter> countryPresenterProvider;
    private Provider<DiscoverPresenter> discoverPresenterProvider;
    private Provider<SleepTimer> sleepTimerProvider;
    private Provider<LocationPresenter> locationPresenterProvider;
    private Provider<GenresPresenter> genresPresenterProvider;
    private Provider<HomeTabsPresenter> homePresenterProvider;
    private Provider<FavoritePresenter> favoritePresenterProvider;

    /**
     * Private, so only RadioComponentBuilder.build() reaches it, and build() has already rejected
     * a missing AppComponent. The assert is evaluated only when assertions are enabled, so it is
     * not the real null guard.
     */
    private DaggerRadioComponent(RadioComponentBuilder builder) {
        assert builder != null;
        this.initialize(builder);
    }

    /**
     * Returns a fresh builder on every call. radioModule must be called on it before build(), or
     * build() throws.
     */
    public static RadioComponentBuilder builder() {
        return new RadioComponentBuilder();
    }

    /**
     * Assignment order matters. Each DoubleCheck.provider(...create(...)) line reads the bridge
     * fields at that moment, so every bridge it names must already be assigned above it. Moving
     * the dataManagerProvider assignment below mainPresenterProvider, for example, would hand
     * MainPresenter_Factory a null provider.
     */
    private void initialize(RadioComponentBuilder builder) {
        // Bridge to AppComponent.getEventLogger(). If the getter returns null, get() throws a
        // NullPointerException with the given message instead of passing null on. The other
        // AppComponent-backed providers below follow the same pattern.
        this.eventLoggerProvider = new Factory<EventLogger>() {
            // The AppComponent reference is copied when this anonymous Factory is created, so
            // calling radioModule again on the builder afterwards does not change what this
            // provider reads.
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public EventLogger get() {
                return Preconditions.checkNotNull(this.appComponent.getEventLogger(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.dataManagerProvider = new Factory<DataManager>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public DataManager get() {
                return Preconditions.checkNotNull(this.appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.dataServiceProvider = new Factory<DataService>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public DataService get() {
                return Preconditions.checkNotNull(this.appComponent.getDataService(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.firebaseServiceProvider = new Factory<FirebaseService>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public FirebaseService get() {
                return Preconditions.checkNotNull(this.appComponent.getFirebaseService(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.remoteConfigManagerProvider = new Factory<RemoteConfigManager>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public RemoteConfigManager get() {
                return Preconditions.checkNotNull(this.appComponent.getRemoteConfig(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.preferencesHelperProvider = new Factory<PreferencesHelper>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public PreferencesHelper get() {
                return Preconditions.checkNotNull(this.appComponent.getPreferencesHelper(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // DoubleCheck.provider keeps the first MainPresenter the factory builds and returns it on
        // later get() calls, creating it lazily in a thread-safe way. MembersInjectors.noOp()
        // means nothing is injected into the presenter after its constructor. Example:
        // MainActivity injected through two different ActivityComponentImpl objects of this
        // component receives the same MainPresenter.
        this.mainPresenterProvider = DoubleCheck.provider(MainPresenter_Factory.create(MembersInjectors.noOp(), dataManagerProvider, dataServiceProvider, firebaseServiceProvider, remoteConfigManagerProvider, preferencesHelperProvider));
        // FeaturePresenter is requested by both MainActivity's injector and FeatureFragment's
        // injector, so the activity side and the fragment side see one shared instance.
        this.featurePresenterProvider = DoubleCheck.provider(FeaturePresenterFactory.create(MembersInjectors.noOp(), dataManagerProvider, firebaseServiceProvider));
        // Supplies EventBusManager despite the name rxBusProvider. Like the other bridges, it
        // calls AppComponent on every get() and rejects null.
        this.rxBusProvider = new Factory<EventBusManager>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public EventBusManager get() {
                return Preconditions.checkNotNull(this.appComponent.getEventBusManager(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.splashAdManagerProvider = new Factory<SplashAdManager>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public SplashAdManager get() {
                return Preconditions.checkNotNull(this.appComponent.getSplashAdManager(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // Typed as RadioPlayerPresenter but filled from PlaybackPresenter_Factory. Whatever that
        // factory returns is created once and cached for this component.
        this.playerPresenterProvider = DoubleCheck.provider(PlaybackPresenter_Factory.create(MembersInjectors.noOp(), dataManagerProvider, firebaseServiceProvider));
        // One cached SearchRadioPresenter serves both the SearchActivity and the
        // DiscoverSearchResultsActivity injectors.
        this.searchPresenterProvider = DoubleCheck.provider(SearchRadioPresenter_Factory.create(MembersInjectors.noOp(), dataManagerProvider));
        this.countryPresenterProvider = DoubleCheck.provider(CountryPresenter_Factory.create(MembersInjectors.noOp(), dataManagerProvider, dataServiceProvider));
        this.discoverPresenterProvider = DoubleCheck.provider(DiscoverPresenter_Factory.create(MembersInjectors.noOp(), dataManagerProvider));
        // Uncached bridge: each request for a SleepTimer calls getSleepTimer again.
        this.sleepTimerProvider = new Factory<SleepTimer>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public SleepTimer get() {
                return Preconditions.checkNotNull(this.appComponent.getSleepTimer(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // The location, genres, home-tabs and favorite presenters are read only by
        // FragmentComponentImpl. Creating them here lets fragments injected through different
        // fragment components share them.
        this.locationPresenterProvider = DoubleCheck.provider(LocationPresenter_Factory.create(MembersInjectors.noOp(), dataManagerProvider, dataServiceProvider));
        this.genresPresenterProvider = DoubleCheck.provider(GenresPresenterFactory.create(MembersInjectors.noOp(), dataManagerProvider));
        this.homePresenterProvider = DoubleCheck.provider(HomeTabsPresenterFactory.create(MembersInjectors.noOp(), this.dataManagerProvider, this.dataServiceProvider, this.preferencesHelperProvider));
        this.favoritePresenterProvider = DoubleCheck.provider(FavoritePresenterFactory.create(MembersInjectors.noOp(), firebaseServiceProvider));
    }

    /**
     * Each call builds a new ActivityComponentImpl bound to the given ActivityModule, and a null
     * module throws NullPointerException. The result shares this component's presenters but has
     * its own Activity provider and adapter factories.
     */
    @Override
    public ActivityInjector moduleBuilder(ActivityModule activityModule) {
        return new ActivityComponentImpl(activityModule);
    }

    /**
     * Each call builds a new FragmentComponentImpl, and a null module throws NullPointerException.
     * Its fragment injectors share this component's cached presenters.
     */
    @Override
    public FragmentComponent subcomponentBuilder(FragmentModule fragmentModule) {
        return new FragmentComponentImpl(fragmentModule);
    }

    /**
     * Holds the single required input. Because build() refuses to proceed without it, a component
     * never exists with a null AppComponent.
     */
    public static final class RadioComponentBuilder {
        private AppComponent appComponent;

        private RadioComponentBuilder() {
        }

        /**
         * Throws IllegalStateException naming AppComponent when radioModule was never called.
         * Otherwise it creates a new component on each invocation.
         */
        public AppComponentBuilder build() {
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerRadioComponent(RadioComponentBuilder.this);
        }

        /**
         * Rejects null immediately with NullPointerException, then returns the builder so the call
         * can be chained with build().
         */
        public RadioComponentBuilder radioModule(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Activity-level injector. As an inner class it reads the outer presenter and bridge providers
     * directly. The adapter providers it creates are not wrapped in DoubleCheck, so nothing in
     * this class caches adapters.
     */
    private final class ActivityComponentImpl implements ActivityInjector {
        /**
         * Built from the module passed to moduleBuilder. Every adapter factory here that takes an
         * Activity receives it through this provider.
         */
        private Provider<Activity> activityProvider;
        private Provider<SleepTimeAdapter> sleepTimeAdapterProvider;
        private MembersInjector<SleepTimeActivity> sleepTimeActivityInjector;
        private MembersInjector<ScreenLockActivity> screenLockActivityInjector;
        private MembersInjector<MainActivity> mainActivityInjector;
        private MembersInjector<RadioPlayerActivity> radioPlayerActivityInjector;
        private MembersInjector<AlarmActivity> alarmActivityInjector;
        private MembersInjector<AlarmRadioActivity> alarmRadioActivityInjector;
        private Provider<AlarmRadioListAdapter> alarmRadioListAdapterProvider;
        private Provider<AlarmRadioGridAdapter> alarmRadioGridAdapterProvider;
        private MembersInjector<MoreAlarmFavoriteRadioActivity> moreAlarmFavoriteRadioActivityInjector;
        private MembersInjector<MoreHistoryRadioActivity> moreHistoryRadioActivityInjector;
        private MembersInjector<DiscoverSearchResultsActivity> discoverSearchResultsActivityInjector;
        private MembersInjector<SearchActivity> searchActivityInjector;
        private Provider<SearchRadioAdapter> searchRadioAdapterProvider;
        private Provider<GridRadioAdapter> gridRadioAdapterProvider;
        private MembersInjector<SplashActivity> splashActivityInjector;
        private Provider<NewHomeFeatureAdapter> newHomeFeatureAdapterProvider;
        private MembersInjector<NewHomeFeatureAdapter> newHomeFeatureAdapterInjector;
        private Provider<fm.castbox.radio.music.ui.radio.home.feature.adapter.GridImageAdapter> homeGridImageAdapterProvider;
        private Provider<GenresTopicAdapter> genresTopicAdapterProvider;
        private MembersInjector<SettingsActivity> settingsActivityInjector;
        private MembersInjector<CategoriesActivity> categoriesActivityInjector;
        private Provider<CategoriesAdapter> categoriesAdapterProvider;
        private MembersInjector<CountryActivity> countryActivityInjector;
        private Provider<CountryAdapter> countryAdapterProvider;
        /**
         * Kept only for initialize, which turns it into activityProvider.
         */
        private final ActivityModule activityModule;

        /**
         * Stores the module before initialize runs, because initialize builds activityProvider
         * from it.
         */
        private ActivityComponentImpl(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            this.initialize();
        }

        /**
         * Ordering rules for this method: the home grid image provider comes first, then the
         * NewHomeFeatureAdapter injector, then its factory, all before mainActivityInjector.
         * activityProvider must be set before any adapter factory that takes it. The alarm grid
         * provider must come before the alarm list provider, and each adapter provider before the
         * activity injector that uses it.
         */
        private void initialize() {
            // Uses the home.feature.adapter GridImageAdapter. The name is written out in full
            // because the imported GridImageAdapter is the discover.adapter class.
            this.homeGridImageAdapterProvider = fm.castbox.radio.music.ui.radio.home.feature.adapter.GridImageAdapterFactory.create(MembersInjectors.noOp());
            this.newHomeFeatureAdapterInjector = NewHomeFeatureAdapterMembersInjector.create(homeGridImageAdapterProvider);
            // NewHomeFeatureAdapter's factory receives a real members injector rather than noOp(),
            // so its grid image adapter is filled in through newHomeFeatureAdapterInjector.
            this.newHomeFeatureAdapterProvider = NewHomeFeatureAdapterFactory.create(this.newHomeFeatureAdapterInjector);
            this.activityProvider = ActivityModuleProvideActivityFactory.create(this.activityModule);
            this.genresTopicAdapterProvider = GenresTopicAdapter_Factory.create(MembersInjectors.noOp(), this.activityProvider);
            // MainActivity receives the logger, two cached presenters, two adapter providers and
            // the event bus. The adapter providers are not cached here, so each injection gets
            // whatever those factories build on that call.
            this.mainActivityInjector = MainActivity_MembersInjector.create(eventLoggerProvider, mainPresenterProvider, featurePresenterProvider, newHomeFeatureAdapterProvider, genresTopicAdapterProvider, rxBusProvider);
            this.splashActivityInjector = SplashActivity_MembersInjector.create(eventLoggerProvider, remoteConfigManagerProvider, splashAdManagerProvider);
            this.radioPlayerActivityInjector = RadioPlayerActivity_MembersInjector.create(eventLoggerProvider, playerPresenterProvider, rxBusProvider, preferencesHelperProvider);
            // One SearchRadioAdapter provider feeds the SearchActivity,
            // DiscoverSearchResultsActivity and MoreHistoryRadioActivity injectors. Because it is
            // not cached, sharing the provider does not by itself share an adapter instance.
            this.searchRadioAdapterProvider = SearchRadioAdapter_Factory.create(MembersInjectors.noOp(), this.activityProvider, rxBusProvider);
            this.gridRadioAdapterProvider = GridRadioAdapterFactory.create(MembersInjectors.noOp());
            this.searchActivityInjector = SearchActivity_MembersInjector.create(eventLoggerProvider, searchPresenterProvider, searchRadioAdapterProvider, gridRadioAdapterProvider);
            this.countryAdapterProvider = CountryAdapter_Factory.create(MembersInjectors.noOp(), this.activityProvider);
            this.countryActivityInjector = CountryActivity_MembersInjector.create(eventLoggerProvider, countryPresenterProvider, countryAdapterProvider);
            this.categoriesAdapterProvider = CategoriesAdapter_Factory.create(MembersInjectors.noOp(), this.activityProvider);
            this.categoriesActivityInjector = CategoriesActivity_MembersInjector.create(eventLoggerProvider, discoverPresenterProvider, categoriesAdapterProvider);
            this.settingsActivityInjector = SettingsActivity_MembersInjector.create(eventLoggerProvider, preferencesHelperProvider, rxBusProvider);
            this.discoverSearchResultsActivityInjector = DiscoverSearchResultsActivity_MembersInjector.create(eventLoggerProvider, searchPresenterProvider, searchRadioAdapterProvider, rxBusProvider);
            this.moreHistoryRadioActivityInjector = MoreHistoryRadioActivityMembersInjector.create(eventLoggerProvider, searchRadioAdapterProvider, firebaseServiceProvider, rxBusProvider);
            this.alarmActivityInjector = AlarmActivityMembersInjector.create(eventLoggerProvider, preferencesHelperProvider);
            this.alarmRadioGridAdapterProvider = AlarmRadioGridAdapterFactory.create(MembersInjectors.noOp(), this.activityProvider);
            // The list adapter factory takes the grid adapter provider, which is why the grid line
            // comes first. Both AlarmRadioActivity and MoreAlarmFavoriteRadioActivity inject from
            // this list provider.
            this.alarmRadioListAdapterProvider = AlarmRadioListAdapterFactory.create(MembersInjectors.noOp(), this.activityProvider, this.alarmRadioGridAdapterProvider);
            this.alarmRadioActivityInjector = AlarmRadioActivityMembersInjector.create(eventLoggerProvider, alarmRadioListAdapterProvider, firebaseServiceProvider, preferencesHelperProvider);
            this.moreAlarmFavoriteRadioActivityInjector = MoreAlarmFavoriteRadioActivityMembersInjector.create(eventLoggerProvider, alarmRadioListAdapterProvider, firebaseServiceProvider);
            // SleepTimeAdapter combines this component's Activity, the preferences bridge and the
            // SleepTimer bridge. It must be assigned before sleepTimeActivityInjector, which is
            // built from it.
            this.sleepTimeAdapterProvider = SleepTimeAdapterFactory.create(MembersInjectors.noOp(), this.activityProvider, preferencesHelperProvider, sleepTimerProvider);
            this.sleepTimeActivityInjector = SleepTimeActivityMembersInjector.create(eventLoggerProvider, sleepTimeAdapterProvider, rxBusProvider);
            this.screenLockActivityInjector = ScreenLockActivityMembersInjector.create(eventLoggerProvider, remoteConfigManagerProvider, rxBusProvider);
        }

        /**
         * Each inject overload delegates to a MembersInjector assigned in initialize. The
         * constructor runs initialize before returning, so none of these injectors is null when an
         * inject method is called.
         */
        @Override
        public void inject(MainActivity activity) {
            this.mainActivityInjector.injectMembers(activity);
        }

        @Override
        public void inject(SplashActivity activity) {
            this.splashActivityInjector.injectMembers(activity);
        }

        @Override
        public void inject(RadioPlayerActivity activity) {
            this.radioPlayerActivityInjector.injectMembers(activity);
        }

        @Override
        public void inject(SearchActivity activity) {
            this.searchActivityInjector.injectMembers(activity);
        }

        @Override
        public void inject(CountryActivity activity) {
            this.countryActivityInjector.injectMembers(activity);
        }

        @Override
        public void inject(CategoriesActivity activity) {
            this.categoriesActivityInjector.injectMembers(activity);
        }

        @Override
        public void inject(SettingsActivity activity) {
            this.settingsActivityInjector.injectMembers(activity);
        }

        @Override
        public void inject(DiscoverSearchResultsActivity activity) {
            this.discoverSearchResultsActivityInjector.injectMembers(activity);
        }

        @Override
        public void inject(MoreHistoryRadioActivity activity) {
            this.moreHistoryRadioActivityInjector.injectMembers(activity);
        }

        @Override
        public void inject(AlarmActivity activity) {
            this.alarmActivityInjector.injectMembers(activity);
        }

        @Override
        public void inject(AlarmRadioActivity activity) {
            this.alarmRadioActivityInjector.injectMembers(activity);
        }

        @Override
        public void inject(MoreAlarmFavoriteRadioActivity activity) {
            this.moreAlarmFavoriteRadioActivityInjector.injectMembers(activity);
        }

        @Override
        public void inject(SleepTimeActivity activity) {
            this.sleepTimeActivityInjector.injectMembers(activity);
        }

        @Override
        public void inject(ScreenLockActivity activity) {
            this.screenLockActivityInjector.injectMembers(activity);
        }
    }

    /**
     * Fragment-level injector. Like ActivityComponentImpl, it reads the outer presenters and
     * bridges, but it builds its own NewHomeFeatureAdapter and grid adapter wiring instead of
     * reusing the activity side's.
     */
    private final class FragmentComponentImpl implements FragmentComponent {
        private Provider<BannerImageAdapter> bannerImageAdapterProvider;
        private MembersInjector<HomeTabsFragment> homeTabsInjector;
        private Provider<LocationRadioAdapter> locationRadioAdapterProvider;
        private MembersInjector<LocationFragment> locationFragmentInjector;
        private Provider<NewHomeFeatureAdapter> newHomeFeatureAdapterProvider;
        private MembersInjector<NewHomeFeatureAdapter> newHomeFeatureAdapterInjector;
        /**
         * Same home.feature.adapter GridImageAdapter type as the activity side. The
         * gridImageAdapterProvider field below is the different, imported discover.adapter class.
         */
        private Provider<fm.castbox.radio.music.ui.radio.home.feature.adapter.GridImageAdapter> feedGridImageAdapterProvider;
        private MembersInjector<FeatureFragment> featureFragmentInjector;
        private Provider<NewGenresTopicAdapter> newGenresTopicAdapterProvider;
        private MembersInjector<NewGenresTopicAdapter> newGenresTopicAdapterInjector;
        private Provider<GridImageAdapter> gridImageAdapterProvider;
        private Provider<GridRadioAdapter> gridRadioAdapterProvider;
        private MembersInjector<LocationRadioAdapter> locationRadioAdapterInjector;
        private MembersInjector<GenresFragment> genresFragmentInjector;
        private MembersInjector<FavoriteFragment> favoriteFragmentInjector;
        private final FragmentModule fragmentModule;

        /**
         * Rejects a null module with NullPointerException before initialize runs.
         */
        private FragmentComponentImpl(FragmentModule fragmentModule) {
            this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
            this.initialize();
        }

        /**
         * Each injector must come after the providers it is built from. The LocationRadioAdapter
         * injector precedes its factory, and the banner and grid image providers precede the
         * NewGenresTopicAdapter injector. The feed grid provider precedes the
         * NewHomeFeatureAdapter injector and its factory, and all of them precede the fragment
         * injectors that take them.
         */
        private void initialize() {
            // LocationRadioAdapter receives its data service and event bus through this members
            // injector. That is why its factory is given this injector instead of
            // MembersInjectors.noOp().
            this.locationRadioAdapterInjector = LocationRadioAdapter_MembersInjector.create(dataServiceProvider, rxBusProvider);
            this.locationRadioAdapterProvider = LocationRadioAdapter_Factory.create(this.locationRadioAdapterInjector);
            // locationPresenterProvider supplies the cached LocationPresenter shared with every
            // LocationFragment.
            this.locationFragmentInjector = LocationFragment_MembersInjector.create(locationPresenterProvider, locationRadioAdapterProvider, rxBusProvider);
            this.bannerImageAdapterProvider = BannerImageAdapterFactory.create(MembersInjectors.noOp());
            this.gridImageAdapterProvider = GridImageAdapterFactory.create(MembersInjectors.noOp());
            // NewGenresTopicAdapter gets its banner and grid image adapters by member injection
            // through this injector, which its factory receives on the next line.
            this.newGenresTopicAdapterInjector = NewGenresTopicAdapterMembersInjector.create(bannerImageAdapterProvider, gridImageAdapterProvider);
            this.newGenresTopicAdapterProvider = NewGenresTopicAdapterFactory.create(this.newGenresTopicAdapterInjector);
            this.genresFragmentInjector = GenresFragmentMembersInjector.create(genresPresenterProvider, newGenresTopicAdapterProvider);
            this.homeTabsInjector = HomeTabsMembersInjector.create(homePresenterProvider, rxBusProvider);
            // A separate, uncached GridRadioAdapter provider from the one in
            // ActivityComponentImpl, used here only by FavoriteFragment's injector.
            this.gridRadioAdapterProvider = GridRadioAdapterFactory.create(MembersInjectors.noOp());
            this.favoriteFragmentInjector = FavoriteFragmentMembersInjector.create(favoritePresenterProvider, gridRadioAdapterProvider, rxBusProvider);
            this.feedGridImageAdapterProvider = fm.castbox.radio.music.ui.radio.home.feature.adapter.GridImageAdapterFactory.create(MembersInjectors.noOp());
            this.newHomeFeatureAdapterInjector = NewHomeFeatureAdapterMembersInjector.create(feedGridImageAdapterProvider);
            this.newHomeFeatureAdapterProvider = NewHomeFeatureAdapterFactory.create(this.newHomeFeatureAdapterInjector);
            // FeatureFragment shares the cached FeaturePresenter with MainActivity but gets its
            // NewHomeFeatureAdapter from this component's own factory.
            this.featureFragmentInjector = FeatureFragmentMembersInjector.create(newHomeFeatureAdapterProvider, featurePresenterProvider, rxBusProvider);
        }

        /**
         * All five inject methods forward to injectors that initialize assigns during
         * construction.
         */
        @Override
        public void injectLocationFragment(LocationFragment fragment) {
            this.locationFragmentInjector.injectMembers(fragment);
        }

        @Override
        public void injectGenresFragment(GenresFragment fragment) {
            this.genresFragmentInjector.injectMembers(fragment);
        }

        @Override
        public void injectHomeTabsFragment(HomeTabsFragment fragment) {
            this.homeTabsInjector.injectMembers(fragment);
        }

        @Override
        public void injectFavoriteFragment(FavoriteFragment fragment) {
            this.favoriteFragmentInjector.injectMembers(fragment);
        }

        @Override
        public void injectFeatureFragment(FeatureFragment fragment) {
            this.featureFragmentInjector.injectMembers(fragment);
        }
    }
}

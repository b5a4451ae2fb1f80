/*
 * Runs the main screen: a navigation drawer swaps the home, discover and favorite fragments into
 * one container or opens the alarm and sleep-time screens, alongside a cast button, anonymous
 * Firebase sign-in and playback controls. onCreate wires the drawer, restores or creates the
 * active fragment, registers the auth listener and fetches the cast context. Listeners are paired
 * across lifecycle steps: cast state between onResume and onPause, the event bus between onStart
 * and onStop, and auth between onCreate and onDestroy. Navigation events from the event bus go
 * through the same selectNavigationItem path as drawer taps.
 */
package fm.castbox.radio.music.ui.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.MediaRouteButton;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import com.google.firebase.auth.FirebaseAuth;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;

import timber.log.Timber;

import fm.castbox.commonui.helper.PromptHelper;
import fm.castbox.eventlogger.EventLogger;
import fm.castbox.radio.music.R;
import fm.castbox.radio.music.data.model.RadioChannel;
import fm.castbox.radio.music.player.ui.PlaybackControlsFragment;
import fm.castbox.radio.music.ui.base.activity.BaseToolbarActivity;
import fm.castbox.radio.music.ui.radio.discover.DiscoverTabsFragment;
import fm.castbox.radio.music.ui.radio.discover.GenresTopicAdapter;
import fm.castbox.radio.music.ui.radio.favorite.FavoriteFragment;
import fm.castbox.radio.music.ui.radio.home.HomeTabsFragment;
import fm.castbox.radio.music.ui.radio.home.feature.FeaturePresenter;
import fm.castbox.radio.music.ui.radio.home.feature.adapter.NewHomeFeatureAdapter;
import fm.castbox.radio.music.ui.settings.SettingsActivity;
import fm.castbox.radio.music.ui.settings.alarm.AlarmActivity;
import fm.castbox.radio.music.ui.settings.sleeptime.SleepTimeActivity;
import fm.castbox.radio.music.ui.splash.SplashActivity;
import fm.castbox.radio.music.util.EventBusManager;
import fm.castbox.radio.music.util.NetworkHelper;
import fm.castbox.radio.music.util.constants.AppConstants;
import fm.castbox.radio.music.util.event.ItemTabEvent;
import fm.castbox.radio.music.util.event.TabEvent;
import fm.castbox.radio.music.util.navigation.RadioNavigator;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseToolbarActivity
        implements NavigationView.OnNavigationItemSelectedListener, View.OnCreateContextMenuListener {

    /**
     * Stays null when CastContext.getSharedInstance throws in onCreate; every cast step below
     * checks it first, so the screen works without cast support.
     */
    private com.google.android.gms.cast.framework.CastContext castContext;

    private MenuItem castMenuItem;
    /**
     * Id of the last fragment item chosen. It starts at 0, which matches no resource id, so the
     * first choice of any fragment item always builds a fresh fragment.
     */
    private int selectedNavItemId;

    private FragmentManager fragmentManager;
    /**
     * The fragment currently in the content container; it is saved and restored across recreation
     * under the key active_fragment.
     */
    private Fragment activeFragment;
    private FirebaseAuth.AuthStateListener authStateListener;


    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawer;
    @BindView(R.id.nav_view)
    NavigationView mNavigationView;
    @BindView(R.id.settings)
    View settings;

    @Inject
    public MainPresenter presenter;
    @Inject
    public FeaturePresenter homeFeature;
    @Inject
    public NewHomeFeatureAdapter homeFeatureAdapter;

    @Inject
    public GenresTopicAdapter genresTopicAdapter;

    @Inject
    public GenresTopicAdapter discoverGenresAdapter;

    @Inject
    public EventBusManager eventBus;

    @Inject
    EventLogger userEventLogger;

    private FirebaseAuth firebaseAuth;

    /**
     * Added in onResume and removed in onPause, so cast state changes are seen only while the
     * activity is in the foreground.
     */
    private com.google.android.gms.cast.framework.CastStateListener castListener = new CastIconListener();

    final class CastIconListener implements com.google.android.gms.cast.framework.CastStateListener {
        @Override
        public void onCastStateChanged(int state) {
            // Any state other than NO_DEVICES_AVAILABLE schedules a cast icon check 500 ms later.
            if (state != com.google.android.gms.cast.framework.CastState.NO_DEVICES_AVAILABLE) {
                new Handler().postDelayed(
                        CastIconRunnable.create(this),
                        500);
            }
        }

        void checkCastIcon() {
            // castMenuItem is set only in onCreateOptionsMenu when castContext exists, so without
            // cast support this check does nothing.
            if (castMenuItem != null && castMenuItem.isVisible()) {
                Timber.d("Cast Icon is visible");
                setupCastButton();
            }
        }
    }

    private void setupCastButton() {
        View view = castMenuItem == null ? null : castMenuItem.getActionView();
        if (view != null && view instanceof MediaRouteButton) {
            // setSingleTime limits the touch-to-cast overlay to a single showing rather than one
            // per state change.
            new com.google.android.gms.cast.framework.IntroductoryOverlay.Builder(this, castMenuItem).setTitleText(R.string.touch_to_cast).setSingleTime().build().show();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean isTrackingEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getActivityComponent().inject(this);

        // A launcher start may first open the splash screen. Any other intent goes through
        // onNewIntent, so a cold start with an open-player intent still opens the channel.
        if (Intent.ACTION_MAIN.equals(getIntent().getAction())) {
            if (presenter.shouldShowSplash(this)) {
                // start SplashActivity
                startActivity(new Intent(this, SplashActivity.class));
            }
        } else {
            onNewIntent(getIntent());
        }

        android.support.v7.app.ActionBarDrawerToggle toggle = new android.support.v7.app.ActionBarDrawerToggle(this, mDrawer, toolbar, R.string.settings, R.string.settings);
        mDrawer.addDrawerListener(toggle);
        toggle.syncState();

        configureWindow();

        initFragments(savedInstanceState);
        settings.setOnClickListener(SettingsClickListener.create(this));
        mNavigationView.setNavigationItemSelectedListener(this);


        // Sign-in starts before the listener is added; FirebaseAuth then calls the new listener
        // with the current state, signed in or not.
        presenter.getChannelStore().signInAnonymously(this);
        authStateListener = AuthStateListener.create(this);
        firebaseAuth = presenter.getChannelStore().getFirebaseAuth();
        firebaseAuth.addAuthStateListener(authStateListener);

        presenter.loadCountries();


        // A failure to get the cast context is swallowed, which leaves castContext null.
        try {
            castContext = com.google.android.gms.cast.framework.CastContext.getSharedInstance(this);
            castContext.registerLifecycleCallbacksBeforeIceCreamSandwich(this, savedInstanceState);

        } catch (Exception e) {
        }

        PromptHelper.init(this, getString(R.string.app_name));
    }

    void onSettingsClick(View view) {
        startActivity(new Intent(MainActivity.this, SettingsActivity.class));
    }


    /**
     * Reached through AuthStateListener. For a signed-in user it starts the history and favorite
     * subscriptions and records the user id, screen-lock flag and favorite count in the event
     * logger and GrowingIO. The flag and count are turned into strings first: true and 7 become
     * "true" and "7".
     */
    void onAuthStateChanged(final FirebaseAuth auth) {
        com.google.firebase.auth.FirebaseUser user = auth.getCurrentUser();
        if (user != null) {
            // User is signed in
            Timber.d("onAuthStateChanged:signed_in:" + user.getUid());
            presenter.subscribeHisList(user);
            presenter.subscribeFavList(user);

            String lockEnable = String.valueOf(presenter.isScreenLockEnabled());
            String favCount = String.valueOf(presenter.getFavoriteChannels().size());
            Timber.d("lockEnable %s favCount %s", lockEnable, favCount);

            userEventLogger.setUserId(user.getUid());
            userEventLogger.setUserProperty("screen_lock_enable", lockEnable);
            userEventLogger.setUserProperty("favorite_count", favCount);

            GrowingIO.getInstance().setCS1("user_id", NetworkHelper.getDeviceId());
            GrowingIO.getInstance().setCS2("screen_lock_enable", lockEnable);
            GrowingIO.getInstance().setCS3("favorite_count", favCount);

        } else {
            // User is signed out
            Timber.d("onAuthStateChanged:signed_out");
        }
    }

    private void initFragments(final Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // After recreation, the fragment manager returns the fragment that onSaveInstanceState
            // stored under active_fragment.
            activeFragment = getSupportFragmentManager().getFragment(savedInstanceState, "active_fragment");
        }

        // On a fresh launch, or when nothing was stored, the screen starts on the home tabs with
        // the app name as title.
        if (activeFragment == null) {
            activeFragment = HomeTabsFragment.newInstance();
            toolbar.setTitle(getString(R.string.app_name));

        }

        showFragment(activeFragment);
        try {
            playbackControls = (PlaybackControlsFragment) getFragmentManager().findFragmentById(R.id.fragment_playback_controls);
        } catch (NullPointerException ignore) {

        }
    }

    private void showFragment(Fragment fragment) {
        // The manager is fetched lazily. initFragments calls this during onCreate, so
        // fragmentManager is set for every later user, such as onNavdrawerItemChangeEvent.
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        fragmentManager.beginTransaction()
                .replace(R.id.recycler_view_container, fragment)
                .commit();
    }


    @Override
    @Instrumented
    public void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        if (intent != null) {

            String action = intent.getAction();

            Timber.d("onNewIntent action %s", action);

            // Only the open-player action is handled: it reads the RadioChannel parcel and hands
            // it, with the intent, to RadioNavigator.
            if (RadioNavigator.ACTION_OPEN_RADIOPLAYER.equals(action)) {
                RadioChannel channel = intent.getParcelableExtra(AppConstants.RadioExtras.BUNDLE);
                RadioNavigator.openRadioChannel(this, channel, intent);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (castContext != null) {
            castContext.removeCastStateListener(castListener);
        }
    }

    @Override
    public void onResume() {
        Timber.d("onResume isSplashActivityFinish %s", presenter.isRadioPlayedActivityOpened());
        super.onResume();
        if (castContext != null) {
            castContext.addCastStateListener(castListener);
        }
        // When the presenter reports that the radio player screen was opened, the prompt is
        // triggered 3000 ms later.
        if (presenter.isRadioPlayedActivityOpened()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    PromptHelper.trigger();
                }
            }, 3000);

        }

        refreshPlayback();
    }

    private void refreshPlayback() {
        showPlaybackControls();
    }


    @Override
    protected void onStart() {
        Timber.d("onStart");
        super.onStart();

        // Paired with unregister in onStop, so the @Subscribe handler below receives events only
        // while the activity is started.
        eventBus.register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        eventBus.unregister(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back by initFragments after recreation.
        getSupportFragmentManager().putFragment(outState, "active_fragment", activeFragment);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        // Removes the auth listener that onCreate added.
        firebaseAuth.removeAuthStateListener(authStateListener);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.radio_menu_main, menu);
        if(castContext != null) {
            // Keeps the menu item that hosts the media route button, which CastIconListener checks
            // later.
            castMenuItem = com.google.android.gms.cast.framework.CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.media_route_menu_item);
        }
        return true;
    }


    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        Timber.d("onCreateContextMenu %s %s %s", menu.size(), menu.getItem(0), menuInfo.toString());
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {

        int id = menuItem.getItemId();
        // Alarm and sleep time open their own activities, so only content items change the toolbar
        // title.
        if (id != R.id.nav_alarm && id != R.id.nav_sleep_time) {
            if (toolbar != null) {
                toolbar.setTitle(menuItem.getTitle());
            }
        }
        return selectNavigationItem(id);
    }

    private boolean selectNavigationItem(int id) {
        // Choosing the item already shown just closes the drawer and reports the selection as not
        // handled.
        if (id == selectedNavItemId) {
            scheduleCloseDrawer();
            return false;
        }

        if (id == R.id.nav_home) {
            selectedNavItemId = id;
            activeFragment = HomeTabsFragment.newInstance();
        } else if (id == R.id.nav_discover) {
            selectedNavItemId = id;
            activeFragment = DiscoverTabsFragment.newInstance();
        } else if (id == R.id.nav_favorite) {
            selectedNavItemId = id;
            activeFragment = FavoriteFragment.newInstance();
        } else if (id == R.id.nav_alarm) {
            startActivity(new Intent(this, AlarmActivity.class));
            return false;
        } else if (id == R.id.nav_sleep_time) {
            startActivity(new Intent(this, SleepTimeActivity.class));
            return false;
        }


        // Marks the item checked, replaces the content fragment and closes the drawer after a
        // short delay.
        if(activeFragment != null) {
            mNavigationView.setCheckedItem(id);
            showFragment(activeFragment);
            scheduleCloseDrawer();
            return true;
        }
        return false;
    }

    private void scheduleCloseDrawer() {
        if (mDrawer != null) {
            // The drawer closes 50 ms later through CloseDrawerRunnable rather than at once.
            new Handler().postDelayed(
                    CloseDrawerRunnable.create(this),
                    50);
        }
    }

    void closeDrawer() {
        mDrawer.closeDrawer(GravityCompat.START);
    }

    @Override
    public void onBackPressed() {
        // Back with the drawer open closes the drawer instead of leaving the activity.
        if (mDrawer != null && mDrawer.isDrawerVisible(GravityCompat.START)) {
            scheduleCloseDrawer();
        } else {
            super.onBackPressed();
        }
    }

    protected void showPlaybackControls() {
        Timber.d("showPlaybackControls");
        // The controls show only when the fragment was found and the network is connected. They
        // live in the framework fragment manager, not the support manager used for content.
        if (playbackControls != null && NetworkHelper.isNetworkConnected(this))
            getFragmentManager().beginTransaction()
                    .setCustomAnimations(
                            R.animator.slide_in_from_bottom, R.animator.slide_out_to_bottom,
                            R.animator.slide_in_from_bottom, R.animator.slide_out_to_bottom)
                    .show(playbackControls)
                    .commit();
    }

    ///////////////////////////
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNavdrawerItemChangeEvent(ItemTabEvent event) {
        Timber.d("NavdrawerItemChangeEvent...");

        // The event's itemId maps 1 to discover, 2 to favorite and anything else to home; a null
        // event changes nothing.
        int navItemId = R.id.nav_home;
        if (event != null) {
            switch (event.itemId) {
                case 1:
                    navItemId = R.id.nav_discover;
                    break;
                case 2:
                    navItemId = R.id.nav_favorite;
                    break;
                default:
                    break;
            }

            selectNavigationItem(navItemId);
            // The swap runs now, so a new home fragment is there to receive the TabEvent.
            fragmentManager.executePendingTransactions();

            // Example: itemId 2 with tabId 3 shows favorites and posts TabEvent(3); a tabId of 0
            // or less posts nothing.
            if (event.tabId > 0) {
                eventBus.postOnMainThread(new TabEvent(event.tabId));
            }
        }
    }



    /**
     * Applies fullscreen flags, or a transparent status bar on Android M and above.
     */
    private void configureWindow() {
        final Window window = getWindow();

        // The navigation-enabled branch takes precedence, so the fullscreen flags and the
        // M-and-above status bar settings never apply together.
        if (isNavigationEnabled()) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }
}

/*
 * Base activity that inflates and binds the subclass layout, starts Fabric, and keeps a component
 * builder in a static cache keyed by an activity id. The id is saved in the instance state, so an
 * activity recreated after a configuration change finds the same builder. onDestroy drops the
 * cache entry only when the activity is not being recreated. onResume and onPause report screen
 * enter and exit to the injected event logger.
 */
package fm.castbox.radio.music.ui.base.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.util.LongSparseArray;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import fm.castbox.eventlogger.EventLogger;
import fm.castbox.radio.music.R;
import fm.castbox.radio.music.RadioBoxApplication;
import fm.castbox.radio.music.injection.ActivityInjector;
import fm.castbox.radio.music.injection.AppComponentBuilder;
import fm.castbox.radio.music.injection.DaggerRadioComponent;
import fm.castbox.radio.music.di.module.ActivityModule;
import fm.castbox.radio.music.player.ui.PlaybackControlsFragment;
import fm.castbox.radio.music.util.DisplayUtils;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

import java.util.concurrent.atomic.AtomicLong;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Base activity that handles creation of Dagger components and makes sure that instances of
 * ConfigPersistentComponent survive across configuration changes.
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    /**
     * Source of cache keys for new activities, counting up from 0.
     */
    private static final AtomicLong nextActivityId = new AtomicLong(0);

    /**
     * Static, so entries outlive each activity instance; onDestroy is the only place that removes
     * them.
     */
    private static final LongSparseArray<AppComponentBuilder> configComponents = new LongSparseArray<>();

    /**
     * Set by BaseActivity_MembersInjector; onResume and onPause dereference it, so it must be
     * injected before the first onResume.
     */
    @Inject
    protected EventLogger eventLogger;

    private ActivityInjector activityComponent;
    private long activityId;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    protected PlaybackControlsFragment playbackControls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A layout id of 0 or below skips both setContentView and view binding, which leaves
        // toolbar null.
        if (getLayoutResId() > 0) {
            setContentView(getLayoutResId());
            ButterKnife.bind(this);
        }

        Fabric.with(this, new Kit[0]);

        // Create the ConfigPersistentComponent or reuse the cached one.
        activityId = (savedInstanceState != null) ? savedInstanceState.getLong("KEY_ACTIVITY_ID") : nextActivityId.getAndIncrement();
        // activityId has just been restored or assigned. For example, an activity that saved id 3
        // before a rotation reads 3 back and reuses builder 3, while a fresh start takes the next
        // counter value. A bundle without the key yields 0 from getLong.
        AppComponentBuilder builder = configComponents.get(activityId);
        if (builder == null) {
            Timber.i("Creating new ConfigPersistentComponent id=%d", activityId);
            builder = DaggerRadioComponent.builder().radioModule(RadioBoxApplication.getInstance(this).getAppComponent()).build();
            configComponents.put(activityId, builder);
        }
        // A new ActivityModule is built on every onCreate because it holds this activity instance;
        // only the builder is shared across recreations.
        activityComponent = builder.moduleBuilder(new ActivityModule(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isTrackingEnabled()) {
            eventLogger.enterScreen(getClass().getName());
        }
        if (DisplayUtils.isTablet(this) && getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isTrackingEnabled()) {
            eventLogger.exitScreen(getClass().getName());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onCreate, or a recreated activity would miss its
        // cached builder.
        outState.putLong("KEY_ACTIVITY_ID", activityId);
    }

    @Override
    protected void onDestroy() {
        // isChangingConfigurations is true during a rotation, so the entry is kept for the next
        // instance; a final destroy removes it.
        if (!isChangingConfigurations()) {
            Timber.i("Clearing ConfigPersistentComponent id=%d", activityId);
            configComponents.remove(activityId);
        }
        super.onDestroy();
    }

    /**
     * Return a positive layout resource, or 0 or less to skip inflation and binding.
     */
    protected abstract int getLayoutResId();

    /**
     * Get the Dagger component for dependency injection.
     *
     * @return {@link ActivityInjector}
     */
    public ActivityInjector getActivityComponent() {
        return activityComponent;
    }

    /**
     * Subclasses return false to skip the enterScreen and exitScreen calls.
     */
    protected boolean isTrackingEnabled() {
        return true;
    }

    public boolean isNavigationEnabled() {
        return false;
    }
}

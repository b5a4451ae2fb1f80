/*
 * Provides the shared lifecycle behaviour for support fragments. Each instance gets a numeric id
 * that is written into its saved state and read back in onCreate. A static map from that id to a
 * dependency builder lets a fragment recreated after rotation reuse the same builder instead of
 * building a new one. onCreate derives a FragmentComponent from that builder, and onCreateView
 * inflates the subclass layout and binds the optional pager and tab views. onResume logs a screen
 * view only for visible fragments without a pager, and onDestroy drops the map entry unless the
 * activity is changing configuration.
 */
package fm.castbox.radio.music.ui.base.support;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.trello.rxlifecycle.components.support.RxFragment;

import timber.log.Timber;

import fm.castbox.eventlogger.EventLogger;
import fm.castbox.radio.music.R;
import fm.castbox.radio.music.RadioBoxApplication;
import fm.castbox.radio.music.injection.AppComponentBuilder;
import fm.castbox.radio.music.injection.DaggerRadioComponent;
import fm.castbox.radio.music.injection.FragmentComponent;
import fm.castbox.radio.music.di.module.FragmentModule;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public abstract class BaseFragment extends RxFragment {

    /**
     * Source of fresh fragment ids; getAndIncrement hands out 0, 1, 2 and so on to fragments
     * created without saved state.
     */
    private static final AtomicLong NEXT_ID = new AtomicLong(0);
    /**
     * Keyed by fragment id. An entry lives from the first onCreate of an id until an onDestroy
     * that happens outside a configuration change, so a rotated fragment finds it again.
     */
    private static final Map<Long, AppComponentBuilder> COMPONENTS_MAP = new HashMap<>();

    @BindView(R.id.viewPager)
    protected ViewPager viewPager;
    @BindView(R.id.viewpagertab)
    SmartTabLayout viewPagerTabs;

    /**
     * Set in onCreateView from whether the inflated layout contained a view with id viewPager.
     */
    private boolean hasViewPager = false;
    private long mFragmentId;

    private FragmentComponent component;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Example: a new fragment gets id 4; on rotation onSaveInstanceState stores 4, the new
        // instance reads 4 here and takes the reuse branch below.
        mFragmentId = savedInstanceState != null
                ? savedInstanceState.getLong("KEY_FRAGMENT_ID")
                : NEXT_ID.getAndIncrement();

        AppComponentBuilder mComponent;
        if (!COMPONENTS_MAP.containsKey(mFragmentId)) {
            Timber.i("Creating new ConfigPersistentComponent id=%d", mFragmentId);

            mComponent = DaggerRadioComponent.builder()
                    .radioModule(RadioBoxApplication.getInstance(getContext()).getAppComponent())
                    .build();
            COMPONENTS_MAP.put(mFragmentId, mComponent);
        } else {
            Timber.i("Reusing ConfigPersistentComponent id=%d", mFragmentId);
            mComponent = COMPONENTS_MAP.get(mFragmentId);
        }


        // getComponent returns this value only after this line has run; before onCreate it returns
        // null.
        component = mComponent.subcomponentBuilder(new FragmentModule(this));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        final View view = inflateView(getLayoutId(), inflater, container);

        ButterKnife.bind(this, view);

        hasViewPager = viewPager != null;

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Covers a fragment that becomes visible while it is already resumed, such as a pager page
        // swiped into view, so the screen logging in onResume still runs.
        if (isVisibleToUser && this.isResumed()) {
            // Only manually call onResume if fragment is already visible
            // Otherwise allow natural fragment lifecycle to call onResume
            onResume();
        }
    }


    public void attachViewPager(ViewPager viewPager) {
        if (viewPagerTabs != null) {
            viewPagerTabs.setOnPageChangeListener(null);
            viewPagerTabs.setViewPager(viewPager);
            viewPagerTabs.setVisibility(View.VISIBLE);
            viewPagerTabs.invalidate();

            // The cast requires the tab layout's parent to be a LinearLayout; any other parent
            // throws ClassCastException.
            final ViewGroup.LayoutParams params = viewPagerTabs.getLayoutParams();
            ((LinearLayout.LayoutParams) params).height = getResources()
                    .getDimensionPixelSize(R.dimen.viewpager_with_tabs_height);
            viewPagerTabs.setLayoutParams(params);
        }
    }

    public void hideViewPagerTabs() {
        if (viewPagerTabs != null) {
            try {
                viewPagerTabs.setOnPageChangeListener(null);
            } catch (NullPointerException ignore) {

            }
            // The tabs stay VISIBLE but collapse to zero height, so they take no space in the
            // layout.
            viewPagerTabs.setVisibility(View.VISIBLE);
            final ViewGroup.LayoutParams params = viewPagerTabs.getLayoutParams();
            ((LinearLayout.LayoutParams) params).height = 0;
            viewPagerTabs.setLayoutParams(params);
        }
    }



    @Override
    public void onResume() {
        super.onResume();

        // Fragments whose layout has a pager skip logging here.
        if (getUserVisibleHint() && isWithoutViewPager()) {
            EventLogger.getInstance().logScreen(getClass().getName());
        }
    }

    protected boolean isWithoutViewPager() {
        return !hasViewPager;
    }

    protected abstract int getLayoutId();

    public View inflateView(final int layoutId, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(layoutId, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("KEY_FRAGMENT_ID", mFragmentId);
    }

    @Override
    public void onDestroy() {
        Timber.d("onDestroy sComponentsMap remove mFragmentId id=%s", mFragmentId);
        // On rotation the entry is kept for the recreated fragment; otherwise it is dropped.
        if (!getActivity().isChangingConfigurations()) {
            COMPONENTS_MAP.remove(mFragmentId);
        }
        super.onDestroy();
    }

    public FragmentComponent getComponent() {
        return component;
    }
}

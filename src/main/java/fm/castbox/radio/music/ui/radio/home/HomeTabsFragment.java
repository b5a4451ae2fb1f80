/*
 * Hosts a three-page ViewPager under the action bar, with Home, Location and Genres pages, and
 * keeps a country menu item in step with the current page and country. The static selectedTab is
 * written by page changes, by the adapter's primary item, by TabEvent posts and by the country
 * picker result, and selectCurrentTab pushes it back to the pager. The country item is shown only
 * on page 1. Its icon comes from the saved country code, from a CountryCodeChangedEvent, or from
 * the code that CountryActivity returns under request code 100.
 */
package fm.castbox.radio.music.ui.radio.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import timber.log.Timber;
import fm.castbox.radio.music.R;
import fm.castbox.radio.music.data.model.Country;
import fm.castbox.radio.music.ui.base.support.BaseFragment;
import fm.castbox.radio.music.ui.radio.discover.genres.GenresFragment;
import fm.castbox.radio.music.ui.radio.home.feature.FeatureFragment;
import fm.castbox.radio.music.ui.radio.home.location.CountryActivity;
import fm.castbox.radio.music.ui.radio.home.location.LocationFragment;
import fm.castbox.radio.music.ui.radio.search.SearchActivity;
import fm.castbox.radio.music.util.DisplayUtils;
import fm.castbox.radio.music.util.EventBusManager;
import fm.castbox.radio.music.util.constants.AppConstants;
import fm.castbox.radio.music.util.event.CountryCodeChangedEvent;
import fm.castbox.radio.music.util.event.CountryCodeEvent;
import fm.castbox.radio.music.util.event.TabEvent;
import fm.castbox.radio.music.util.placeholder.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeTabsFragment extends BaseFragment {

    @Inject
    HomeTabsPresenter presenter;

    /**
     * Assigned in onCreateOptionsMenu and null until the menu is inflated.
     * updateCountryMenuVisibility checks it for null, while in showCountryIcon a null item ends in
     * that method's catch block.
     */
    MenuItem countryMenuItem;
    @Inject
    EventBusManager eventBus;

    public static HomeTabsFragment newInstance() {
        return new HomeTabsFragment();
    }

    @Override protected int getLayoutId() {
        return R.layout.radio_fragment_viewpager;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come first, because eventBus is an injected field and is still null until
        // this call.
        getComponent().injectHomeTabsFragment(this);
        // Paired with the unregister in onDetach, so each attach registers once.
        eventBus.register(this);
        // Without this call onCreateOptionsMenu never runs, so the search and country items never
        // appear.
        setHasOptionsMenu(true);
    }


    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.app_name);
        }

        // The adapter outlives view recreation, so it is built once per fragment instance and
        // attached to each new pager.
        if(tabsAdapter == null) {
            tabsAdapter = new TabsPagerAdapter(getChildFragmentManager());
        }
        if (viewPager != null) {
            viewPager.setAdapter(tabsAdapter);

            attachViewPager(viewPager);

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    Timber.d("viewPager onPageScrolled position %s", position);
                }

                @Override
                public void onPageSelected(int position) {
                    Timber.d("viewPager onPageSelected position %s", position);
                    // Keeps the shared index current, so the country item shows only while page 1
                    // is selected.
                    selectedTab = position;
                    updateCountryMenuVisibility();
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    Timber.d("viewPager onPageScrollStateChanged state %s", state);
                }
            });
        }

        String lastPlayedRadioId = presenter.getLastPlayedRadioId();
        Timber.d("getLastPlayedRadioId %s", lastPlayedRadioId);
        // This runs only on the first view creation after the class loads, because isFirstLaunch
        // is static. A stored radio id then moves the start page from the default 1 to 0. Later
        // views keep whatever tab was last selected.
        if (lastPlayedRadioId != null && !TextUtils.isEmpty(lastPlayedRadioId) && isFirstLaunch) {
            selectedTab = 0;
            isFirstLaunch = false;
        }

        // Applies selectedTab to the pager, whether it is the default, a value left from an
        // earlier view, or the one set just above.
        selectCurrentTab();
    }

    /**
     * The titles list fixes the page count at three. getItem builds a new page fragment for
     * positions 0, 1 and 2, and returns null for any other position.
     */
    public class TabsPagerAdapter extends FragmentPagerAdapter {
        private List<String> titles;

        @Override public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // The pager calls this for the page it settles on, so selectedTab also follows the
            // page that is actually shown.
            selectedTab = position;
        }

        public TabsPagerAdapter(FragmentManager fm) {
            super(fm);
            titles = new ArrayList<>();
            titles.add(getString(R.string.home));
            titles.add(getString(R.string.location));
            titles.add(getString(R.string.genres));
        }

        @Override public Fragment getItem(int position) {
            Fragment fragment = null;
            switch(position){
                case 0:
                    fragment = FeatureFragment.newInstance();
                    break;
                case 1:
                    fragment = LocationFragment.newInstance();
                    break;
                case 2:
                    fragment = GenresFragment.newInstance();
                    break;
            }
            return fragment;
        }

        @Override public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override public int getCount() {
            return titles.size();
        }
    }

    @Override public void onStart() {
        super.onStart();
        Timber.d("onStart");
    }

    @Override public void onResume() {
        super.onResume();
        Timber.d("onResume");
    }


    /**
     * Does nothing while there is no pager. When the page changes, setCurrentItem fires
     * onPageSelected, which in turn updates the country item's visibility.
     */
    private void selectCurrentTab() {
        if (viewPager != null) {
            viewPager.setCurrentItem(selectedTab);
        }
    }

    @Override public void onPause() {
        super.onPause();
        Timber.d("onPause");
    }

    @Override public void onStop() {
        super.onStop();
        Timber.d("onStop");
    }

    @Override public void onDestroyView() {
        // The adapter is kept across views, so it is detached from this pager before the view is
        // torn down.
        viewPager.setAdapter(null);
        hideViewPagerTabs();
        super.onDestroyView();
    }

    @Override public void onDetach() {
        super.onDetach();
        Timber.d("onDetach");
        try {
            eventBus.unregister(this);
        } catch (NullPointerException e) {

        }
    }

    TabsPagerAdapter tabsAdapter;

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.radio_menu_common, menu);

        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        if (searchMenuItem != null) {
            searchMenuItem.setOnMenuItemClickListener(SearchMenuItemListener.create(this));
        }

        countryMenuItem = menu.findItem(R.id.action_country);
        if (countryMenuItem != null) {
            // An empty code makes loadCountry fall back to the code saved in preferences.
            loadCountry("");
            countryMenuItem.setOnMenuItemClickListener(CountryMenuItemListener.create(this));
            // Sets visibility right away, because a page may already be selected before the menu
            // exists.
            updateCountryMenuVisibility();
        }
    }

    boolean onSearchClick(MenuItem item) {
        SearchActivity.start(getContext(), null);
        return true;
    }

    boolean onCountryClick(MenuItem item) {
        Intent intent = new Intent(getContext(), CountryActivity.class);
        // Request code 100 is the value onActivityResult matches in order to read the picked
        // country.
        startActivityForResult(intent, 100);
        // Returning false leaves the click unconsumed, so normal menu handling such as
        // onOptionsItemSelected can still run.
        return false;
    }

    private void updateCountryMenuVisibility() {
        if (countryMenuItem != null) {
            if (selectedTab == 1) {
                countryMenuItem.setVisible(true);
            } else {
                countryMenuItem.setVisible(false);
            }
        }
    }

    /**
     * A non-empty newCode wins over the saved code. With a saved code A, a newCode of "" looks up
     * A, while a newCode of B looks up B.
     */
    private void loadCountry(String newCode) {
        try {
            String countryCode = presenter.getCountryCode();
            Country country =  presenter.getCountry(TextUtils.isEmpty(newCode) ? countryCode : newCode);
            Timber.d("countryCode %s code %s", countryCode, newCode);
            showCountryIcon(country);
        } catch (NullPointerException e) {

        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Timber.d("onActivityResult");
        // A result that carries no intent data is ignored. Otherwise the method redraws the icon,
        // broadcasts the code and switches to page 1.
        if (data != null && requestCode == 100) {
            String code = data.getExtras().getString(AppConstants.CountryExtras.CODE);
            Country country =  presenter.getCountry(code);
            showCountryIcon(country);
            // Only other subscribers react to this event; this fragment does not subscribe to
            // CountryCodeEvent.
            eventBus.postOnMainThread(new CountryCodeEvent(code));
            selectedTab = 1;
            selectCurrentTab();
        }
    }

    /**
     * A null country leaves the menu item unchanged. Otherwise the flag resource is decoded,
     * scaled to a 24dp square and given accent-coloured rounded corners. Any exception along the
     * way is only logged.
     */
    private void showCountryIcon(Country country) {
        if (country != null) {
            try {
                Bitmap icon = BitmapFactory.decodeResource(getResources(), country.getIcon());
                icon = Bitmap.createScaledBitmap(icon, DisplayUtils.dpToPx(24), DisplayUtils.dpToPx(24), true);
                icon = BitmapUtils.getRoundedCornerBitmap(icon, R.color.accent, 45, 4, getContext());
                BitmapDrawable iconDrawable = new BitmapDrawable(getResources(), icon);
                countryMenuItem.setIcon(iconDrawable);
                countryMenuItem.setTitle(country.getName());
            } catch (Exception e) {
                Timber.w("Exception %s", e == null ? "null" : e.getMessage());
            }
        }
    }

    @Override public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    /**
     * Reports the selection and the superclass result to VdsAgent, and returns that result
     * unchanged.
     */
    @Override @Instrumented public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }


    /**
     * Static, so every instance shares the chosen page and it outlives view and fragment
     * recreation. The default of 1 opens on the Location page, and isFirstLaunch below is a static
     * one-shot flag consumed in onViewCreated.
     */
    static int selectedTab = 1;
    static  boolean isFirstLaunch = true;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeTabChangeEvent(TabEvent event) {
        Timber.d("onHomeTabChangeEvent");
        // A null event selects page 0.
        selectedTab = event != null ? event.tabId : 0;
        selectCurrentTab();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLauncherCountryChangeEvent(CountryCodeChangedEvent event) {
        if (event != null) {
            Timber.d("CountryChangeEvent event countryCode %s", event.countryCode);
            // Only redraws the menu icon for the new code; nothing is written to preferences here.
            loadCountry(event.countryCode);
        }
    }
}

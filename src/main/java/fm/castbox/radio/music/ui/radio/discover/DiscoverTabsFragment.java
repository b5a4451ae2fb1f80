/*
 * Shows the discover screen as a view pager with two tabs, genres and topics, plus a search menu
 * entry that opens SearchActivity. The pager adapter lives as long as the fragment and is
 * reattached on each onViewCreated. The static currentPosition keeps the last shown tab across
 * views and fragment instances. The adapter's setPrimaryItem writes that position, and
 * restoreCurrentItem reads it back once the pager has its adapter.
 */
package fm.castbox.radio.music.ui.radio.discover;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import fm.castbox.radio.music.R;
import fm.castbox.radio.music.ui.base.support.BaseFragment;
import fm.castbox.radio.music.ui.radio.discover.genres.GenresFragment;
import fm.castbox.radio.music.ui.radio.search.SearchActivity;

import java.util.ArrayList;
import java.util.List;

public class DiscoverTabsFragment extends BaseFragment {

  public static DiscoverTabsFragment newInstance() {
    return new DiscoverTabsFragment();
  }

  TabsPagerAdapter adapter;

  @Override protected int getLayoutId() {
    return R.layout.radio_fragment_viewpager;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setHasOptionsMenu(true);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The host must be an AppCompatActivity for this cast to work; the null check covers a host
    // that has no action bar.
    ActionBar bar = ((AppCompatActivity) getActivity()).getSupportActionBar();
    if (bar != null) {
      bar.setTitle(R.string.discover);
    }

    // The field outlives the view, so a recreated view reuses the same adapter and titles.
    if (adapter == null) {
      adapter = new TabsPagerAdapter(getChildFragmentManager());
    }

    if (viewPager != null) {
      viewPager.setAdapter(adapter);
      attachViewPager(viewPager);
    }

    // This must follow setAdapter, because the pager can only select a page once it has an
    // adapter.
    restoreCurrentItem();
  }

  @Override public void onStart() {
    super.onStart();
    timber.log.Timber.d("onStart");
  }

  @Override public void onResume() {
    super.onResume();
    timber.log.Timber.d("onResume");
  }

  // Last selected tab, kept across fragment instances
  static int currentPosition = 0;

  private void restoreCurrentItem() {

    if (viewPager != null) {
      // For example, if the topics tab was shown last, currentPosition is 1 and the pager reopens
      // on topics.
      viewPager.setCurrentItem(currentPosition);
    }
  }

  @Override public void onPause() {
    super.onPause();

    timber.log.Timber.d("onPause");
  }

  @Override public void onStop() {
    super.onStop();
  }

  @Override public void onDestroyView() {
    // Detaching the adapter lets the pager drop its current pages before this view is torn down;
    // the adapter stays in the field for the next onViewCreated.
    viewPager.setAdapter(null);
    hideViewPagerTabs();
    super.onDestroyView();
  }

  @Override public void onDetach() {

    timber.log.Timber.d("onDetach");

    super.onDetach();
  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.radio_menu_discover, menu);
    MenuItem searchItem = menu.findItem(R.id.action_search);
    if (searchItem != null) {
      searchItem.setOnMenuItemClickListener(DiscoverTabsMenuItemListener.create(this));
    }
  }

  /**
   * Returns true so the menu treats the click as consumed.
   */
  boolean onSearchMenuClicked(MenuItem item) {
    Intent search = new Intent(getContext(), SearchActivity.class);
    startActivity(search);
    return true;
  }

  @Override public void onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
  }

  @Override @Instrumented public boolean onOptionsItemSelected(MenuItem item) {
    VdsAgent.onOptionsItemSelected(this, item);
    // handle item selection
    switch (item.getItemId()) {
      default:
        break;
    }
    // Every item reaches the superclass, and its result is reported to VdsAgent before being
    // returned.
    boolean handled = super.onOptionsItemSelected(item);
    VdsAgent.handleClickResult(new Boolean(handled));
    return handled;
  }

  ///////////////////////////////////////////////////////////////////////////
  // AdapterViewPager
  ///////////////////////////////////////////////////////////////////////////

  public class TabsPagerAdapter extends FragmentPagerAdapter {

    /**
     * Index i holds the title of page i, with 0 for genres and 1 for topics; the list's size is
     * the page count.
     */
    private List<String> titles = new ArrayList<>();

    @Override public void setPrimaryItem(ViewGroup container, int position, Object object) {
      super.setPrimaryItem(container, position, object);
      // Runs whenever the pager settles on a page, so currentPosition follows the tab the user saw
      // last.
      currentPosition = position;
    }

    public TabsPagerAdapter(FragmentManager fm) {
      super(fm);
      // getString needs the fragment to be attached, which holds because the adapter is built in
      // onViewCreated.
      titles.add(getString(R.string.genres));
      titles.add(getString(R.string.topics));
    }

    /**
     * Called only when the child manager holds no fragment for this position. Position 0 yields a
     * new GenresFragment, position 1 a new DiscoverFragment.
     */
    @Override public Fragment getItem(int position) {
      Fragment fragment = null;
      switch (position) {
        case 0:
          fragment = GenresFragment.newInstance();
          break;
        case 1:
          fragment = new DiscoverFragment();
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
}

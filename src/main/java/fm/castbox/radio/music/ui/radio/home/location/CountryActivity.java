/*
 * Screen for picking a country: onCreate injects the presenter and adapter, sets up a sectioned
 * SuperSLiM list, shows the loading state and asks the presenter to load. The presenter answers
 * through the CountryView callbacks, and showCountries passes the presenter's located country plus
 * the list to the adapter. A row click in the adapter sets this activity's result and finishes it.
 */
package fm.castbox.radio.music.ui.radio.home.location;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.kennyc.view.MultiStateView;
import com.tonicartos.superslim.LayoutManager;

import fm.castbox.radio.music.R;
import fm.castbox.radio.music.data.model.Country;
import fm.castbox.radio.music.ui.base.activity.BaseToolbarActivity;

import java.util.List;

import javax.inject.Inject;

public class CountryActivity extends BaseToolbarActivity implements CountryView {

    @Inject
    public CountryPresenter presenter;

    @Inject
    public CountryAdapter adapter;

    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;



    @Override
    protected int getLayoutResId() {
        return R.layout.activity_country_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before anything reads presenter or adapter, which stay null until
        // then.
        getActivityComponent().inject(this);

        setTitle(R.string.country_title);
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(CountryActivityClickListener.create(this));
        }

        // SuperSLiM's LayoutManager is required here because the adapter sets GridSLM layout
        // params on every row it binds.
        final LayoutManager lm = new LayoutManager(this);
        recyclerView.setLayoutManager(lm);

        recyclerView.setAdapter(adapter);

        timber.log.Timber.d("VIEW_STATE_LOADING");
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);

        // The view is attached before loading so the presenter has a target for its callbacks.
        presenter.attachView(this);
        presenter.loadCountries();
    }

    void onBackClicked(View v) {
        finish();
    }

    @Override
    public void showCountries(List<Country> countries) {
        // A null or empty list leaves the current view state unchanged.
        if (countries != null && countries.size() > 0) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);

            adapter.setCountries(presenter.getLocationCountry(), countries);
        }
    }

    @Override
    public void showLoading() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
    }

    @Override
    public void hideLoading() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
    }


}

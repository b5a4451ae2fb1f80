/*
 * RxJava success callback that holds a presenter and forwards each emitted DiscoverPage, null
 * included, to FeaturePresenter.onFeaturesLoaded, which picks the view state.
 */
package fm.castbox.radio.music.ui.radio.home.feature;

import fm.castbox.radio.music.data.model.DiscoverPage;

import rx.functions.Action1;

final class FeatureLoadAction implements Action1<DiscoverPage> {
    private final FeaturePresenter presenter;

    private FeatureLoadAction(FeaturePresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<DiscoverPage> create(FeaturePresenter presenter) {
        return new FeatureLoadAction(presenter);
    }

    @Override public void call(DiscoverPage discoverPage) {
        presenter.onFeaturesLoaded(discoverPage);
    }
}

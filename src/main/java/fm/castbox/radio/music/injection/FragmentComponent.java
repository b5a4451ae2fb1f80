/*
 * Declares the fragment injection entry points, one per fragment type.
 * DaggerRadioComponent.subcomponentBuilder returns an implementation whose methods forward to
 * members injectors sharing the top-level component's cached presenters.
 */
package fm.castbox.radio.music.injection;

import fm.castbox.radio.music.ui.radio.discover.genres.GenresFragment;
import fm.castbox.radio.music.ui.radio.favorite.FavoriteFragment;
import fm.castbox.radio.music.ui.radio.home.HomeTabsFragment;
import fm.castbox.radio.music.ui.radio.home.feature.FeatureFragment;
import fm.castbox.radio.music.ui.radio.home.location.LocationFragment;

public interface FragmentComponent {

    void injectLocationFragment(LocationFragment locationFragment);

    void injectGenresFragment(GenresFragment genresFragment);

    void injectHomeTabsFragment(HomeTabsFragment homeTabsFragment);

    void injectFavoriteFragment(FavoriteFragment favoriteFragment);

    void injectFeatureFragment(FeatureFragment featureFragment);
}

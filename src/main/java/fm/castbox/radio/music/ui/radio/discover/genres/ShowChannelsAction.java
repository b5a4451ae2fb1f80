/*
 * Success callback for the genre load that casts each emitted item to HomeLayout and hands it to
 * the presenter.
 */
package fm.castbox.radio.music.ui.radio.discover.genres;

import fm.castbox.radio.music.data.model.HomeLayout;

import rx.functions.Action1;

final class ShowChannelsAction implements Action1 {
	private final GenresPresenter presenter;

	private ShowChannelsAction(GenresPresenter presenter) {
		this.presenter = presenter;
	}

	public static Action1 create(GenresPresenter presenter) {
		return new ShowChannelsAction(presenter);
	}

	@Override
	public void call(Object homeLayout) {
		// A null item passes the cast and reaches onGenresLoaded, which sends it to the error
		// state.
		presenter.onGenresLoaded((HomeLayout) homeLayout);
	}
}

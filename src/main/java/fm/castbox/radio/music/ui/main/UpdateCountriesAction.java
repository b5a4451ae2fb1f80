/*
 * RxJava success callback bound to one presenter. It casts each emitted value to a List and passes
 * it to the presenter's saveCountries.
 */
package fm.castbox.radio.music.ui.main;

import java.util.List;

final class UpdateCountriesAction implements rx.functions.Action1 {

  private final MainPresenter presenter;

  private UpdateCountriesAction(MainPresenter presenter) {

    this.presenter = presenter;
  }

  public static rx.functions.Action1 create(MainPresenter presenter) {
    return new UpdateCountriesAction(presenter);
  }

  @Override public void call(Object o) {
    presenter.saveCountries((List) o);
  }

}

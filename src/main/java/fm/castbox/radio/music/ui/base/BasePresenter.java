/*
 * Presenter base that keeps one view reference. getView and getMvpView return the same field, and
 * checkViewAttached throws IllegalStateException before attachView or after detachView.
 */
package fm.castbox.radio.music.ui.base;

/**
 * Holds the view a presenter talks to between attachView and detachView.
 */
public class BasePresenter<T extends BaseView> {

    private T mvpView;

    public void attachView(T mvpView) {
        this.mvpView = mvpView;
    }

    public void detachView() {
        mvpView = null;
    }

    public T getView() {
        return mvpView;
    }

    public T getMvpView() {
        return mvpView;
    }

    public void checkViewAttached() {
        if (mvpView == null) {
            throw new IllegalStateException("Call attachView(view) before asking for data");
        }
    }
}

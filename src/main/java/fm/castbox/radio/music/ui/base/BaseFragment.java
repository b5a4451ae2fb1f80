/*
 * Base for the app's platform fragments. Subclasses supply a layout id, and onCreateView inflates
 * it and binds views with ButterKnife. isOptionEnabled, checked in onCreate, decides whether the
 * fragment adds menu items.
 */
package fm.castbox.radio.music.ui.base;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Platform fragment that inflates getLayoutId() and binds its views.
 */
public abstract class BaseFragment extends Fragment {

    protected abstract int getLayoutId();

    protected boolean isOptionEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(isOptionEnabled());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the platform adds the returned view to the container
        // itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }
}

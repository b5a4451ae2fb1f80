/*
 * Butter Knife binding that runs the base toolbar binding, then finds the multi-state view and the
 * recycler view by id in the source view and assigns them to the activity. unbind clears them
 * again.
 */
package fm.castbox.radio.music.ui.radio.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;

import fm.castbox.radio.music.R;
import fm.castbox.radio.music.ui.base.activity.BaseToolbarActivity_ViewBinding;

public class DiscoverSearchResultsActivity_ViewBinding<T extends DiscoverSearchResultsActivity>
        extends BaseToolbarActivity_ViewBinding<T> {
    public DiscoverSearchResultsActivity_ViewBinding(T target, View source) {
        super(target, source);

        // findRequiredViewAsType throws if either id is missing from the layout, naming the field
        // in its message.
        target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // The target is held in a local so its fields can still be cleared after the base unbind
        // runs.
        T target = this.target;

        super.unbind();


        target.multiStateView = null;
        target.recyclerView = null;
    }
}

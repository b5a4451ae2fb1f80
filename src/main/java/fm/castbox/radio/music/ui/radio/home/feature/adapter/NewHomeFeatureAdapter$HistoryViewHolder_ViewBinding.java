/*
 * Binds HistoryViewHolder's recyclerView and more fields to their views in the row layout; unbind
 * nulls both fields and the target.
 */
package fm.castbox.radio.music.ui.radio.home.feature.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fm.castbox.radio.music.R;

public class NewHomeFeatureAdapter$HistoryViewHolder_ViewBinding<T extends NewHomeFeatureAdapter.HistoryViewHolder> implements Unbinder {
    protected T target;

    public NewHomeFeatureAdapter$HistoryViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // more is looked up as a plain View, so any view type with this id is accepted, while
        // recyclerView must be a RecyclerView.
        target.more = Utils.findRequiredView(source, R.id.more, "field 'more'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.recyclerView = null;
        target.more = null;
        this.target = null;
    }
}

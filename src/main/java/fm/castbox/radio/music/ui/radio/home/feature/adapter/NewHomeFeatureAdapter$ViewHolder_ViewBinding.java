/*
 * Binds the title, more and recyclerView fields of NewHomeFeatureAdapter.ViewHolder, the
 * genre-group row, to their views; a missing view, or a title or list of the wrong type, throws.
 */
package fm.castbox.radio.music.ui.radio.home.feature.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fm.castbox.radio.music.R;

public class NewHomeFeatureAdapter$ViewHolder_ViewBinding<T extends NewHomeFeatureAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public NewHomeFeatureAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.more = Utils.findRequiredView(source, R.id.more, "field 'more'");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // unbind runs once; after it nulls target, any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.title = null;
        target.more = null;
        target.recyclerView = null;
        this.target = null;
    }
}

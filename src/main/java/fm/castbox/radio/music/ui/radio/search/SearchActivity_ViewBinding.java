/*
 * ButterKnife binding that looks up SearchActivity's seven view fields by id in the inflated
 * layout and clears them on unbind. The base toolbar binding runs first, both when binding and
 * when unbinding.
 */
package fm.castbox.radio.music.ui.radio.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;

import fm.castbox.radio.music.R;
import fm.castbox.radio.music.ui.base.activity.BaseToolbarActivity_ViewBinding;
import fm.castbox.radio.music.util.views.tag.TagGroup;

public class SearchActivity_ViewBinding<T extends SearchActivity> extends BaseToolbarActivity_ViewBinding<T> {
  public SearchActivity_ViewBinding(T target, View source) {
    super(target, source);

    // A required lookup fails with an error naming the quoted field if the id is missing or the
    // view has another type.
    target.multiStateViewHot = Utils.findRequiredViewAsType(source, R.id.multiStateView_hot, "field 'multiStateViewHot'", MultiStateView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.searchCount = Utils.findRequiredViewAsType(source, R.id.search_count, "field 'searchCount'", TextView.class);
    // suggestView is found without a type check because the field is a plain View.
    target.suggestView = Utils.findRequiredView(source, R.id.suggest_view, "field 'suggestView'");
    target.topRadiosRecyclerView = Utils.findRequiredViewAsType(source, R.id.top_radios_recyclerView, "field 'topRadiosRecyclerView'", RecyclerView.class);
    target.tagGroup = Utils.findRequiredViewAsType(source, R.id.tag_group, "field 'tagGroup'", TagGroup.class);
  }

  @Override
  public void unbind() {
    // target is read into a local before super.unbind(), so the fields below can still be cleared
    // if the base unbind drops its reference.
    T target = this.target;

    super.unbind();

    target.multiStateViewHot = null;
    target.multiStateView = null;
    target.recyclerView = null;
    target.searchCount = null;
    target.suggestView = null;
    target.topRadiosRecyclerView = null;
    target.tagGroup = null;
  }
}

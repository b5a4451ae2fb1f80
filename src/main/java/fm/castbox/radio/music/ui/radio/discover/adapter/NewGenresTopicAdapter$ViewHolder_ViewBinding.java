/*
 * Connects a plain title row holder to its text view: the constructor looks it up by id and fails
 * if it is missing or of another type, and unbind clears it again, once only.
 */
package fm.castbox.radio.music.ui.radio.discover.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fm.castbox.radio.music.R;

public class NewGenresTopicAdapter$ViewHolder_ViewBinding<T extends NewGenresTopicAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public NewGenresTopicAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;

    this.target = null;
  }
}

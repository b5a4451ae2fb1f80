/*
 * Binds and clears the title TextView of a GenresTopicAdapter.ViewHolder. The constructor looks
 * the view up by id in the item view, and unbind nulls it and drops the holder.
 */
package fm.castbox.radio.music.ui.radio.discover;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fm.castbox.radio.music.R;

public class GenresTopicAdapter$ViewHolder_ViewBinding<T extends GenresTopicAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public GenresTopicAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;

    this.target = null;
  }
}

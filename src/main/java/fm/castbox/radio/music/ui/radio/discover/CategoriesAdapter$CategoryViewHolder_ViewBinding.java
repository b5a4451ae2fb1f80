/*
 * ButterKnife binding that sets a category row's title view from its layout and clears it on
 * unbind.
 */
package fm.castbox.radio.music.ui.radio.discover;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fm.castbox.radio.music.R;

public class CategoriesAdapter$CategoryViewHolder_ViewBinding<T extends CategoriesAdapter.CategoryViewHolder> implements Unbinder {
  protected T target;

  public CategoriesAdapter$CategoryViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;

    // Dropping the target marks the binding as cleared, which the null check above relies on; a
    // second unbind therefore throws.
    this.target = null;
  }
}

/*
 * Connects a banner row holder to its views: the constructor looks up the title text and the image
 * by id in the row view, failing if either is missing or of another type, and unbind clears both
 * again.
 */
package fm.castbox.radio.music.ui.radio.discover.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fm.castbox.radio.music.R;

public class BannerImageAdapter$ViewHolder_ViewBinding<T extends BannerImageAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public BannerImageAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.imageView = null;

    this.target = null;
  }
}

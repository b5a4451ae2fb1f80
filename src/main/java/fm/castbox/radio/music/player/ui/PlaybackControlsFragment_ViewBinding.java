/*
 * Binds the fragment's five view fields from its inflated layout and clears them again in unbind.
 * Each lookup goes through ButterKnife's Utils.findRequired methods, which fail with the given
 * field description when the id is missing or, for the typed lookups, when the view has the wrong
 * type.
 */
package fm.castbox.radio.music.player.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fm.castbox.radio.music.R;

public class PlaybackControlsFragment_ViewBinding<T extends PlaybackControlsFragment>
    implements Unbinder
{
  protected T target;

  public PlaybackControlsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rootContainer = Utils.findRequiredView(source, R.id.root_container, "field 'rootContainer'");
    target.mPlayPause = Utils.findRequiredViewAsType(source, R.id.play_pause, "field 'mPlayPause'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mSubtitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'mSubtitle'", TextView.class);
    target.mAlbumArt = Utils.findRequiredViewAsType(source, R.id.album_art, "field 'mAlbumArt'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once, because target is cleared at its end and a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootContainer = null;
    target.mPlayPause = null;
    target.mTitle = null;
    target.mSubtitle = null;
    target.mAlbumArt = null;

    this.target = null;
  }
}

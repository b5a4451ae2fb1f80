/*
 * Forwards hot-keyword tag clicks to SearchActivity.onTagClick, which runs a search for the tag.
 */
package fm.castbox.radio.music.ui.radio.search;

import fm.castbox.radio.music.util.views.tag.TagGroup;

final class SearchTagClickListener implements TagGroup.OnTagClickListener {
  private final SearchActivity activity;

  private SearchTagClickListener(SearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTagClick(String tag) {
    activity.onTagClick(tag);
  }

  public static TagGroup.OnTagClickListener create(SearchActivity activity) {
    return new SearchTagClickListener(activity);
  }
}

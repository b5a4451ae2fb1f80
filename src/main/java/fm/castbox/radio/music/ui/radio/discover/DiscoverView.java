package fm.castbox.radio.music.ui.radio.discover;

import fm.castbox.radio.music.data.model.Category;
import fm.castbox.radio.music.ui.base.BaseView;

import java.util.List;

/**
 * View contract for the discover screen: receives the categories of one type.
 */
public interface DiscoverView extends BaseView {
  void showGenresTopics(Category.CategoryType type, List<Category> categories);
}

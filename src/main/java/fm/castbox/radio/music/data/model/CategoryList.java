package fm.castbox.radio.music.data.model;

import java.util.List;

/** A section of categories. JSON key: list. */
public class CategoryList {
    private List<Category> list;

    public List<Category> getList() {
        return list;
    }
}

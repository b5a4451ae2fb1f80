package fm.castbox.radio.music.data.model;

/** The discover genres page. JSON keys: banner, grid, table (each {list:[Category]}). */
public class HomeLayout {
    private CategoryList banner;
    private CategoryList grid;
    private CategoryList table;

    public CategoryList getBanner() {
        return banner;
    }

    public CategoryList getGrid() {
        return grid;
    }

    public CategoryList getTable() {
        return table;
    }
}

package fm.castbox.radio.music.ui.radio.home.feature.adapter;

/**
 * Each call to provide builds a new GridImageAdapter. The injector must be non-null, but that is
 * checked only when assertions are enabled.
 */
public final class GridImageAdapterFactory implements a.a.b_2 {
    private final a.a_2<GridImageAdapter> membersInjector;

    public GridImageAdapterFactory(a.a_2<GridImageAdapter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public Object get() {
        return provide();
    }

    public GridImageAdapter provide() {
        return a.a.c_2.a(membersInjector, new GridImageAdapter());
    }

    public static a.a.b_2<GridImageAdapter> create(a.a_2<GridImageAdapter> membersInjector) {
        return new GridImageAdapterFactory(membersInjector);
    }
}

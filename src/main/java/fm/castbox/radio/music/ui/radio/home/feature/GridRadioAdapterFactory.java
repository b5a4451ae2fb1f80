package fm.castbox.radio.music.ui.radio.home.feature;

/**
 * Each call to provide builds a new GridRadioAdapter. The injector must be non-null, but that is
 * checked only when assertions are enabled.
 */
public final class GridRadioAdapterFactory implements a.a.b_2 {
    private final a.a_2<GridRadioAdapter> membersInjector;

    public GridRadioAdapterFactory(a.a_2<GridRadioAdapter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public Object get() {
        return provide();
    }

    public GridRadioAdapter provide() {
        return a.a.c_2.a(membersInjector, new GridRadioAdapter());
    }

    public static a.a.b_2<GridRadioAdapter> create(a.a_2<GridRadioAdapter> membersInjector) {
        return new GridRadioAdapterFactory(membersInjector);
    }
}

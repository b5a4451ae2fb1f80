/*
 * Supplies GridImageAdapter instances for dependency injection. get delegates to provide, which
 * builds a new adapter and passes it through the stored members injector, so every call returns a
 * separate injected adapter.
 */
package fm.castbox.radio.music.ui.radio.home.feature.adapter;

public final class GridImageAdapterFactory implements dagger.internal.Factory<GridImageAdapter> {
    private final dagger.MembersInjector<GridImageAdapter> membersInjector;

    public GridImageAdapterFactory(dagger.MembersInjector<GridImageAdapter> membersInjector) {
        // The null check takes effect only when assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public GridImageAdapter get() {
        return provide();
    }

    public GridImageAdapter provide() {
        return dagger.internal.MembersInjectors.injectMembers(membersInjector, new GridImageAdapter());
    }

    public static dagger.internal.Factory<GridImageAdapter> create(dagger.MembersInjector<GridImageAdapter> membersInjector) {
        return new GridImageAdapterFactory(membersInjector);
    }
}

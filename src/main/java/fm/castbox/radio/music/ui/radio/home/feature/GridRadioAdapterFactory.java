/*
 * Supplies GridRadioAdapter instances for dependency injection. get delegates to provide, which
 * builds a new adapter with its no-argument constructor and runs it through the stored members
 * injector before returning it, so each call yields its own injected instance.
 */
package fm.castbox.radio.music.ui.radio.home.feature;

public final class GridRadioAdapterFactory implements dagger.internal.Factory<GridRadioAdapter> {
    private final dagger.MembersInjector<GridRadioAdapter> membersInjector;

    public GridRadioAdapterFactory(dagger.MembersInjector<GridRadioAdapter> membersInjector) {
        // The assert checks for null only when the JVM runs with assertions enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public GridRadioAdapter get() {
        return provide();
    }

    public GridRadioAdapter provide() {
        return dagger.internal.MembersInjectors.injectMembers(membersInjector, new GridRadioAdapter());
    }

    /**
     * Static entry point that returns the factory typed as the Factory interface.
     */
    public static dagger.internal.Factory<GridRadioAdapter> create(dagger.MembersInjector<GridRadioAdapter> membersInjector) {
        return new GridRadioAdapterFactory(membersInjector);
    }
}

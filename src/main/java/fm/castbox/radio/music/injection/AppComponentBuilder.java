/*
 * Maps an ActivityModule to an ActivityInjector and a FragmentModule to a FragmentComponent.
 */
package fm.castbox.radio.music.injection;

import fm.castbox.radio.music.di.module.ActivityModule;
import fm.castbox.radio.music.di.module.FragmentModule;

public interface AppComponentBuilder {

    ActivityInjector moduleBuilder(final ActivityModule activityModule);

    FragmentComponent subcomponentBuilder(final FragmentModule fragmentModule);
}

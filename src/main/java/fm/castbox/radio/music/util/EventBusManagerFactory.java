/*
 * Dagger factory that builds a new EventBusManager on every get. Whether the instance is shared
 * depends on the component's scoping.
 */
package fm.castbox.radio.music.util;

public enum EventBusManagerFactory implements dagger.internal.Factory<EventBusManager> {
  INSTANCE;

  @Override
  public EventBusManager get() {
    return new EventBusManager();
  }

  public static dagger.internal.Factory<EventBusManager> create() {
    return INSTANCE;
  }
}

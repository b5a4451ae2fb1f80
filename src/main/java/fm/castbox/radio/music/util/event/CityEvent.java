/*
 * Wraps one City in a public, mutable field as an event.
 */
package fm.castbox.radio.music.util.event;

import fm.castbox.radio.music.data.model.City;

public class CityEvent
{
    public City city;

    public CityEvent(City city) {
        this.city = city;
    }
}

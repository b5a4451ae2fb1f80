/*
 * Carries one country code string, set by the constructor, in a public field.
 */
package fm.castbox.radio.music.util.event;

public class CountryCodeEvent {
    public String countryCode;

    public CountryCodeEvent(String countryCode) {
        this.countryCode = countryCode;
    }
}

/*
 * Wraps a country code string in a single public, mutable field.
 */
package fm.castbox.radio.music.util.event;

public class CountryCodeChangedEvent {
	public String countryCode;

	public CountryCodeChangedEvent(String countryCode) {
		this.countryCode = countryCode;
	}
}

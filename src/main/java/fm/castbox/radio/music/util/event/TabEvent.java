/*
 * Carries a single tab id as a public int field.
 */
package fm.castbox.radio.music.util.event;

public class TabEvent {
	public int tabId;

	public TabEvent(int tabId) {
		this.tabId = tabId;
	}
}

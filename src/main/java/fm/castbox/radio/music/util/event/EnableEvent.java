/*
 * Carries a single public boolean flag, set once by the constructor.
 */
package fm.castbox.radio.music.util.event;

public class EnableEvent {
	public boolean enable;

	public EnableEvent(boolean enable) {
		this.enable = enable;
	}
}

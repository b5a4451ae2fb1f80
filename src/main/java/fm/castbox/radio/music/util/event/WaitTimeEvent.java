/*
 * Carries a wait time as a boxed Long, so it may be null.
 */
package fm.castbox.radio.music.util.event;

public class WaitTimeEvent {
	public Long waitTime;

	public WaitTimeEvent(Long waitTime) {
		this.waitTime = waitTime;
	}
}

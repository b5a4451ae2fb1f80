/*
 * Wraps a single RadioChannel in a public, mutable field for delivery as an event.
 */
package fm.castbox.radio.music.util.event;

import fm.castbox.radio.music.data.model.RadioChannel;

public class RadioChannelEvent {
	public RadioChannel radioChannel;

	public RadioChannelEvent(RadioChannel radioChannel) {
		this.radioChannel = radioChannel;
	}
}

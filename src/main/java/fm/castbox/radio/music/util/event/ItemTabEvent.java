/*
 * Pairs an item id with a tab id; note the constructor takes itemId first.
 */
package fm.castbox.radio.music.util.event;

public class ItemTabEvent {
	public int tabId;
	public int itemId;

	public ItemTabEvent(int itemId, int tabId) {
		this.itemId = itemId;
		this.tabId = tabId;
	}
}

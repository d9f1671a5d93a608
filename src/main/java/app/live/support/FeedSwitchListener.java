/*
 * Sets one feed's status text when a switch is toggled, and marks the feed as changed.
 * onStateChanged and dispatch both route into the private handle method. That method reduces the
 * given code by a modulus built from DispatchKey and acts only when the result is 494; any other
 * result returns null and leaves the feed untouched.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.ui.generic.CustomSwitch;
import com.cyterex.barclayslive.app.live.ui.generic.EditTileFeedsListAdapter;
import com.cyterex.barclayslive.sdk.watch.feeds.Feed;

public class FeedSwitchListener implements CustomSwitch.OnStateChangeListener {
	
	public final EditTileFeedsListAdapter adapter;
    public final Feed feed;

    public FeedSwitchListener(EditTileFeedsListAdapter adapter, Feed feed) {
        this.adapter = adapter;
        this.feed = feed;
    }
	
    private Object handle(int code, Object... args) {
		switch (code % (0x83c49a4c ^ DispatchKey.value())) {
		case 494:
			boolean isEnabled = (Boolean) args[0];
			// The two states build the status text with different keys. On uses
			// ByteKey.decodeText. Off maps each code point of the literal through CharMapper and
			// subtracts the key xor'ed with the character's position.
			if (isEnabled) {
				feed.status = ByteKey.decodeText("", (short) (SeedGenerator.getSeedInt() ^ 4703));
			} else {
				// decode the obfuscated text
				short key = (short) (DispatchKey.value() ^ 0xffff8c81);
				int[] codes = new int["".length()];
				CodePointIterator iterator = new CodePointIterator("");
				int index = 0;
				while (iterator.hasNext()) {
					int codePoint = iterator.nextCodePoint();
					CharMapper mapper = CharMapper.forCodePoint(codePoint);
					codes[index] = mapper.toCodePoint(mapper.toIndex(codePoint) - (key ^ index));
					index++;
				}
				feed.status = new String(codes, 0, index);
			}
			// A feed in state NEW keeps that state; every other state becomes UPDATED after the
			// status changes.
			if (feed.state != Feed.State.NEW) {
				feed.state = Feed.State.UPDATED;
			}
		}
		return null;
	}

	/* (non-Javadoc)
	 * @see com.cyterex.barclayslive.app.live.ui.generic.CustomSwitch.OnStateChangeListener#onStateChanged(boolean)
	 */
	@Override
	public void onStateChanged(boolean isEnabled) {
		updateFeedStatus(isEnabled);
	}

	private void updateFeedStatus(boolean isEnabled) {
		handle(138747, isEnabled);
	}

	@Override
	public Object dispatch(int opcode, Object... parameters) {
		return handle(opcode, parameters);
	}
	
	

}

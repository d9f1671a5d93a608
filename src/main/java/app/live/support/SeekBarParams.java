/*
 * Groups a seek bar with a mutable int position and a double fraction; only the seek bar reference
 * is final.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.ui.generic.CustomSeekBar;

public class SeekBarParams {
	public final CustomSeekBar seekBar;
	public int position;
	public double fraction;

	public SeekBarParams(CustomSeekBar seekBar, int position, double fraction) {
		this.seekBar = seekBar;
		this.position = position;
		this.fraction = fraction;
	}
}

/*
 * Reports a failed publication save on a ViewPublicationFragment. It logs the error through BLog
 * under a tag from that fragment class, shows a short toast from a string resource and sets up the
 * toolbar again. onRequestError and dispatch both pass through handle, and codes that do not
 * reduce to 2 go to FragmentErrorListener.dispatch. A separate static entry overwrites a char
 * array with spaces.
 */
package app.live.support;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.cyterex.barclayslive.app.live.fragment.ViewPublicationFragment;
import com.cyterex.barclayslive.app.live.util.FragmentErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.live.R;

import java.util.Arrays;

public class PublicationSaveErrorListener extends FragmentErrorListener {

	public final ViewPublicationFragment fragment;
	
	public static Object handleStaticEvent(int code, Object... args) {
		switch (code % (0x83c49a4c ^ DispatchKey.value())) {
		case 4:
			// blank out the characters
			char[] c = (char[]) args[0];
			// The fill changes the array in place, so every holder of the same array sees only
			// spaces; the caller gets null back either way.
			if (null != c) {
				Arrays.fill(c, ' ');
				c = null;
			}
			return c;
		}
		return null;
	}

	public PublicationSaveErrorListener(final ViewPublicationFragment fragment, final String tag, final Fragment parentFragment) {
		super(tag, parentFragment);
		this.fragment = fragment;
	}
	
	private Object handle(int code, Object... args) {
		int opcode = code % (0x83c49a4c ^ DispatchKey.value());
		switch (opcode) {
		case 2:
			BarclaysLiveRequestError error = (BarclaysLiveRequestError) args[0];
			// The log tag is fetched through the fragment class's static dispatch.
			String tag = (String) ViewPublicationFragment.dispatchStatic(282757);
			
			// decode the obfuscated log message
			short base = (short) (DispatchKey.value() ^ 0xffffd4fa);
			short offset = (short) (DispatchKey.value() ^ 0xffff96dd);
			int[] codes = new int["".length()];
			CodePointIterator iterator = new CodePointIterator("");
			int index = 0;
			while (iterator.hasNext()) {
				int codePoint = iterator.nextCodePoint();
				CharMapper mapper = CharMapper.forCodePoint(codePoint);
				// Each character index is moved by offset minus base minus its position.
				codes[index] = mapper.toCodePoint(mapper.toIndex(codePoint) - (base + index) + offset);
				index++;
			}
			
			BLog.dispatchLog(
					492906,
					tag,
					new String(codes, 0, index),
					new Object[] { error });
			
			// show toast to notify that save attempt has failed
			fragment.showToast(R.string.ha_save_fail, Toast.LENGTH_SHORT);
			
			fragment.setupToolbar();
			break;
		default:
			// The reduced opcode, not the raw code, is passed on to the superclass.
			return super.dispatch(opcode, args);
		}
		return null;
	}

	@Override
	public void onRequestError(final BarclaysLiveRequestError error) {
		handle(24046, error);
	}

	@Override
	public Object dispatch(int opcode, Object... parameters) {
		return handle(opcode, parameters);
	}
}

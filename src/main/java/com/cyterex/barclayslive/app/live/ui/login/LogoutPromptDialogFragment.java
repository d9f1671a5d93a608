/*
 * Shows a yes/no logout confirmation as an AlertDialog inside a modal dialog fragment. The attach,
 * create and create-dialog overrides each pass a fixed key to handleLifecycle. Its branches store
 * the host activity as an OnLogoutCallback, create a LogoutDialogClickListener, and build the
 * alert with that listener on both buttons. The listener field is only set by the creation branch,
 * so that branch has to run before the dialog branch or both buttons get a null listener. A static
 * tag string, decoded when the class loads, is exposed through getTag.
 */
package com.cyterex.barclayslive.app.live.ui.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.cyterex.barclayslive.app.live.ui.generic.ModalDialogFragment;
import com.cyterex.live.R;

import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.DispatchKey;
import app.live.support.KeyedStringDecoder;
import app.live.support.LogoutDialogClickListener;
import app.live.support.RandomLong;
import app.live.support.ShortLookup;

public class LogoutPromptDialogFragment extends ModalDialogFragment {
	public OnLogoutCallback callback;
	public DialogInterface.OnClickListener clickListener;
	/**
	 * Decoded once at class load from two shorts, each derived from RandomLong.nextInt() XOR a
	 * constant.
	 */
	public static String tag = KeyedStringDecoder.decode("", (short) (RandomLong.nextInt() ^ 0xffffb711), (short) (RandomLong.nextInt() ^ 0xffffe7b4));

	/**
	 * The host activity must implement this; the attach branch casts the activity to it.
	 */
	public interface OnLogoutCallback {
		void onLogout();
		Object dispatch(int i, Object... args);
	}

	@Override
	public void onAttach(Activity activity) {
		handleLifecycle(180422, activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		handleLifecycle(132338, savedInstanceState);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return (Dialog) handleLifecycle(204381, savedInstanceState);
	}

	private Object handleLifecycle(int key, Object... args) {
		// Same reduction as the other dispatchers: only the remainder picks a branch, and
		// unmatched remainders go to the superclass.
		int reducedKey = key % (0x83c49a4c ^ DispatchKey.value());
		switch (reducedKey) {
			case 7:
				// Both buttons share clickListener, which the creation branch must already have
				// set.
				return new AlertDialog.Builder(getActivity(), R.style.LogoutDialog).setTitle(R.string.logout_header).setMessage(R.string.logout_text).setPositiveButton(R.string.button_yes, this.clickListener).setNegativeButton(R.string.button_no, this.clickListener).create();
			case 92:
				super.onAttach((Activity) args[0]);
				try {
					// A host that does not implement OnLogoutCallback fails here; the catch
					// rethrows a ClassCastException whose message is decoded in the loop below.
					this.callback = (OnLogoutCallback) args[0];
					return null;
				} catch (ClassCastException e) {
					// decode the error message
					short mask = (short) (RandomLong.nextInt() ^ 0xffffe9c3);
					int[] codes = new int["".length()];
					CharCursor cursor = new CharCursor("");
					int index = 0;
					while (cursor.hasNext()) {
						int code = cursor.next();
						CodeTransform transform = CodeTransform.forCode(code);
						int value = transform.toValue(code);
						short[] table = ShortLookup.table;
						// Because + binds tighter than ^, each code is lowered by table entry XOR
						// (mask + index) before being converted back to a character.
						codes[index] = transform.fromValue(value - (table[index % table.length] ^ mask + index));
						index++;
					}
					String message = new String(codes, 0, index);
					throw new ClassCastException(message);
				}
			case 96:
				super.onCreate((Bundle) args[0]);
				// Created here and read later by the dialog-building branch.
				this.clickListener = new LogoutDialogClickListener(this);
				return null;
			case 195:
				// Returned boxed; getMatchParentHeight unboxes it, so this branch must never
				// return null.
				return getResources().getInteger(R.integer.wrap_content);
			default:
				return super.dispatch(reducedKey, args);
		}
	}

	public static Object getTag(int key, Object... args) {
		// Returns the tag for one remainder only and null for all others.
		switch (key % (0x83c49a4c ^ DispatchKey.value())) {
			case 1:
				return tag;
			default:
				return null;
		}
	}

	@Override
	public Object dispatch(int key, Object... args) {
		return handleLifecycle(key, args);
	}


	@Override
	public int getMatchParentHeight() {
		return (Integer) handleLifecycle(186536);
	}
}

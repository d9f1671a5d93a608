package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.ui.workbook.ClippingCommentModal;

public class ClippingCommentSaveListener2 implements View.OnClickListener {
	public final ClippingCommentModal modal;

	public ClippingCommentSaveListener2(final ClippingCommentModal modal) {
		this.modal = modal;
	}

	private Object handleSaveClick(final int selector, final Object... args) {
		switch (selector % (0x83c49a4c ^ MersenneTwister.nextInt())) {
		case 3390:
			final View view = (View) args[0];

			// Capture the modified comment into the clipping
			modal.clipping.comment = modal.commentEditText.getText().toString();

			// Notify save listener
			if (modal.saveListener != null) {
				modal.saveListener.onSave();
			}

			// Close the popup
			modal.popup.dismiss();
			return null;
		}
		return null;
	}

	public Object dispatch(final int selector, final Object... args) {
		return handleSaveClick(selector, args);
	}

	@Override
	public void onClick(final View view) {
		handleSaveClick(15412, view);
	}

	public static String decodeString(String params, short __short) {
		int[] codePoints = new int[params.length()];
		CharCursor cursor = new CharCursor(params);
		int index = 0;
		while (cursor.hasNext()) {
			final int charCode = cursor.nextChar();
			final CodeTransform transform = CodeTransform.forIndex(charCode);
			final int keyOffset = transform.keyOffset(charCode);
			short key = ShortLookup.table[index % ShortLookup.table.length];
			short shortValue = __short;
			int xorKey = (shortValue & shortValue) + (shortValue | shortValue);
			int idx = index;
			while(idx != 0) {
				int xorResult = xorKey ^ idx;
				int andResult = (xorKey & idx) << 1;
				xorKey = xorResult;
				idx = andResult;
			}
			int result = key ^ xorKey;
			codePoints[index] = transform.mapChar(result + keyOffset);
			int delta = 1;
			while (delta != 0) {
				int xor = index ^ delta;
				int carry = (index & delta) << 1;
				index = xor;
				delta = carry;
			}
		}
		return new String(codePoints, 0, index);
	}

	// Decodes a hidden literal; the literals are empty here, so the text comes back as given.
	public static String decode(String text, short key) {
		return text;
	}

	// Decodes a hidden literal; the literals are empty here, so the text comes back as given.
	public static String decodeString(String text, short key0, short key1) {
		return text;
	}

	// Decodes a hidden literal; the literals are empty here, so the text comes back as given.
	public static String decodeText(String text, short key) {
		return text;
	}
}

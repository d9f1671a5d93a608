/*
 * Shows a pop-up for entering an annotation. The constructor gets a LayoutInflater from a system
 * service, logs under CLASSNAME and inflates popover_annotation into the base class's
 * contentContainer. It then focuses the text box, toggles the soft keyboard only if focus was
 * taken, and wires the save and cancel listeners. dispatch code 3 repeats that inflate-and-wire
 * sequence with the stored inflater, adding a new view and replacing popupView. Other codes pass
 * to CustomPopUp.dispatch. OnAnnotationSavedListener declares onSave for the entered text.
 */
package com.cyterex.barclayslive.app.live.ui.html;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.cyterex.barclayslive.app.live.ui.generic.CustomPopUp;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.live.R;

import app.live.support.AnnotationPopUpClickListener;
import app.live.support.AnnotationSaveClickListener;
import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.HashMixer;
import app.live.support.KeyProvider;
import support.MaskProvider;
import support.SaltProvider;
import app.live.support.StringDecoder;
import support.StringDescrambler;
import support.StringUnmasker;
import app.live.support.SwitchKey;

public class AnnotationPopUp extends CustomPopUp<Context> 
{
	/**
	 * The log tag for both log calls is computed once, when the class loads.
	 */
	public static String CLASSNAME = StringDescrambler.decode("", (short) (MaskProvider.value() ^ 0xffffa7b5),
			(short) (MaskProvider.value() ^ 0xffff8084));

	public ViewGroup popupView;
	public LayoutInflater inflater3;

	public OnAnnotationSavedListener savedListener;

	public static interface OnAnnotationSavedListener
	{
		/**
		 * Both default hooks return null, so an implementer only has to supply onSave.
		 */
		default Object dispatch(int code, Object... args) { return null; }
		default Object invokeAction(int code, Object... args) { return null; }

		public void onSave(String text);
	}

	public AnnotationPopUp(final Context context)
	{
		// The base constructor must run first: mContext and contentContainer, used below, are
		// base-class fields.
		super(context);		
	
		// decode the obfuscated string
		short key = (short) (HashMixer.value() ^ 0xecd);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int length = 0;
		while (cursor.hasNext())
		{
			int ch = cursor.next();
			CodeTransform transform = CodeTransform.of(ch);
			// Each code here is shifted down by twice the key plus the character's index.
			codes[length] = transform.fromCode(transform.toCode(ch) - (key + key + length));
			length++;
		}
		// The inflater is kept in a field because dispatch code 3 inflates the same layout again
		// without rebuilding it.
		inflater3 = (LayoutInflater) mContext.getSystemService(new String(codes, 0, length));

		// decode the obfuscated log message
		short messageKey = (short) (HashMixer.value() ^ 0x5bfa);
		int[] messageCodes = new int["".length()];
		CharCursor messageCursor = new CharCursor("");
		int messageLength = 0;
		while (messageCursor.hasNext())
		{
			int ch = messageCursor.next();
			CodeTransform transform = CodeTransform.of(ch);
			// The log text's codes are shifted down by three times its key plus the index.
			messageCodes[messageLength] = transform.fromCode(transform.toCode(ch) - (messageKey + messageKey + messageKey + messageLength));
			messageLength++;
		}
		BLog.v(CLASSNAME, new String(messageCodes, 0, messageLength), new Object[0]);
		// With a null root, the layout's root layout attributes are not applied during inflation;
		// addView then gives the view the container's default parameters.
		this.popupView = (ViewGroup) inflater3.inflate(R.layout.popover_annotation, null);
		contentContainer.addView(popupView);

		EditText annotateText = (EditText) popupView.findViewById(R.id.annotateBoxText);
		
		TextView cancelTextView = (TextView)popupView.findViewById(R.id.annotateCancelButton);
		TextView saveTextView = (TextView)popupView.findViewById(R.id.annotateSaveButton);

		if (annotateText.requestFocus())
		{			
			InputMethodManager imm = (InputMethodManager) mContext.getSystemService(StringDecoder.decode("", (short) (KeyProvider.value() ^ 0xfffffc8d)));
			// SHOW_IMPLICIT asks for the keyboard, and HIDE_IMPLICIT_ONLY hides it on toggle only
			// if it was shown implicitly.
			imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY);
		}
		saveTextView.setOnClickListener(new AnnotationSaveClickListener(this, annotateText));
		cancelTextView.setOnClickListener(new AnnotationPopUpClickListener(this));
	}

	// Code 3 rebuilds the annotation view; other codes go to the base pop-up.
	@Override
	public Object dispatch(int code, Object... args)
	{
		// The reduced value, not the original code, is what reaches the base dispatch.
		int reduced = code % (0x83c49a4c ^ SwitchKey.value());
		switch (reduced)
		{
			case 3:
			{
				// decode the obfuscated log message
				short firstKey = (short) (SaltProvider.value() ^ 0xffffb110);
				short secondKey = (short) (SaltProvider.value() ^ 0xffffddb3);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int length = 0;
				while (cursor.hasNext())
				{
					int ch = cursor.next();
					CodeTransform transform = CodeTransform.of(ch);
					// This log text is shifted up by both keys plus the character's index.
					codes[length] = transform.fromCode(firstKey + length + transform.toCode(ch) + secondKey);
					length++;
				}
				BLog.v(CLASSNAME, new String(codes, 0, length), new Object[0]);
				this.popupView = (ViewGroup) inflater3.inflate(R.layout.popover_annotation, null);
				contentContainer.addView(popupView);

				EditText annotateText = (EditText) popupView.findViewById(R.id.annotateBoxText);

				TextView cancelTextView = (TextView) popupView.findViewById(R.id.annotateCancelButton);
				TextView saveTextView = (TextView) popupView.findViewById(R.id.annotateSaveButton);

				if (annotateText.requestFocus())
				{
					InputMethodManager imm = (InputMethodManager) mContext.getSystemService(StringUnmasker.decode("",
							(short) (KeyProvider.value() ^ 0xffff8b70), (short) (KeyProvider.value() ^ 0xfffff390)));
					imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY);
				}
				saveTextView.setOnClickListener(new AnnotationSaveClickListener(this, annotateText));
				cancelTextView.setOnClickListener(new AnnotationPopUpClickListener(this));
				return null;
			}
			default:
				return super.dispatch(reduced, args);
		}
	}
}

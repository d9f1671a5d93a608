/*
 * Shows a titleless ModalDialog and lets subclasses set its size. onStart fills the screen on
 * phones and uses getPopupWidth and getPopupHeight otherwise. It also dims the screen behind the
 * dialog, stops a touch outside from cancelling it, and listens to OfflineManager until onStop. On
 * dismissal the optional dismissListener runs first, then CurrentActivityHolder is notified; show
 * logs failures instead of throwing them.
 */
package com.cyterex.barclayslive.app.live.ui.generic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;

import com.cyterex.barclayslive.app.common.framework.base.CommonApplicationController;
import com.cyterex.barclayslive.app.common.framework.base.CurrentActivityHolder;
import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.app.live.manager.OfflineManager;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.live.R;

import app.live.support.MersenneTwister;
import app.live.support.StringDecoder;
import app.live.support.ModalDialog;

public class ModalDialogFragment extends InitiableDialogFragment implements
		OfflineManager.OfflineStatusChangeListener {

	/**
	 * Interface to hold delegate methods
	 */
	public interface OnDialogDismissListener {

		public void onDismiss();

		/**
		 * The default for implementers that take no coded calls: every code yields null.
		 */
		default Object dispatch(int code, Object... args) {
			return null;
		}
	}

	// whether the app runs on a phone
	public final boolean isPhone;

	/**
	 * Set in onAttach from the attaching activity; it stays null until then.
	 */
	public Context hostActivity;

	public OnDialogDismissListener dismissListener;

	public ModalDialogFragment() {

		// Read once here, so the phone or popup sizing that onStart chooses stays fixed for this
		// instance.
		isPhone = CommonApplicationController.isPhone();
	}

	@Override
	public void onOfflineStatusChanged(boolean isOffline) {

		// offline status changes need no handling here
	}

	/**
	 * Height of the popup window.
	 * 
	 * @return Height.
	 */
	public int getPopupHeight() {
		return WindowManager.LayoutParams.WRAP_CONTENT;
	}

	public NavigationActivity getNavigationActivity() {
		// Null when the host is another activity or the fragment is detached, since getActivity
		// then returns null and the instanceof check fails.
		return ((getActivity() instanceof NavigationActivity) ? (NavigationActivity) getActivity()
				: null);
	}

	/**
	 * Width of the popup window.
	 * 
	 * @return Width
	 */
	public int getPopupWidth() {
		return WindowManager.LayoutParams.WRAP_CONTENT;
	}

	/**
	 * Height parameter of the popup window
	 * 
	 * @return Height.
	 */
	public int getMatchParentHeight() {
		// Phones take the window height from this in onStart; it can be overridden.
		return getResources().getInteger(R.integer.match_parent);
	}

	public boolean isSearchSupported() {
		return false;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		hostActivity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before onCreateDialog builds the dialog, so the title bar is dropped while the
		// current theme is kept.
		setStyle(STYLE_NO_TITLE, getTheme());
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		
		return new ModalDialog(this, getActivity(), getTheme());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Clears the window background so only the inflated layout draws. The dialog already
		// exists here because it is created before the view.
		getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {

		super.onDismiss(dialog);
		// Read into a local so the null check and the call use the same listener.
		OnDialogDismissListener listener = dismissListener;
		if (listener != null) {
			listener.onDismiss();
		}
		CurrentActivityHolder.dispatch(6014, this);
	}

	@Override
	public void onStart() {

		super.onStart();

		// change the dialog window height/width through its layout parameters
		Window window = getDialog().getWindow();
		WindowManager.LayoutParams params = window.getAttributes();

		if (isPhone) {
			params.width = getResources().getInteger(R.integer.match_parent);
			params.height = getMatchParentHeight();
		} else {
			params.width = getPopupWidth();
			params.height = getPopupHeight();
		}

		params.dimAmount = 0.2f;
		// assign the parameters for the dialog
		params.windowAnimations = R.style.PopUpWindowPercentage;
		// getAttributes returns the window's own parameters, but the changes take effect only once
		// they are set again.
		window.setAttributes(params);

		getDialog().setCanceledOnTouchOutside(false);
		// Paired with the removal in onStop, so the listener is held only while the fragment is
		// started.
		OfflineManager.addStatusListener(this);
	}

	@Override
	public void onStop() {

		super.onStop();
		OfflineManager.removeStatusListener(this);
	}

	@Override
	public void show(FragmentManager manager, String tag) {

		try {
			super.show(manager, tag);
			CurrentActivityHolder.dispatch(480886, this);
		} catch (Exception e) {
			// Any failure, such as showing after the state was saved, is logged here and the call
			// returns normally.
			BLog.e(StringDecoder.decode("", (short) (MersenneTwister.nextInt() ^ 0xffffe164)),
					StringDecoder.decode("", (short) (MersenneTwister.nextInt() ^ 0xffffcddf), (short) (MersenneTwister.nextInt() ^ 0xffffc4d4)), e, new Object[0]);
		}
	}

	// Whether the fragment is gone or going, so a back press no longer applies to its dialog.
	public boolean isDismissed() {
		return !isAdded() || isRemoving();
	}
}

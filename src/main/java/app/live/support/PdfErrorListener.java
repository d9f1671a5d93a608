/*
 * Handles a failed PDF request for a ViewPDFFragment. It restores the toolbar, then shows an alert
 * dialog unless the activity is finishing. An HTTP 403 status gives an access-restricted dialog
 * whose button dismisses and goes back. Any other status gives a download-error dialog with its
 * own click listener.
 */
package app.live.support;

import android.app.AlertDialog;

import com.cyterex.barclayslive.app.live.fragment.ViewPDFFragment;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.live.R;

import java.net.HttpURLConnection;

public class PdfErrorListener implements ErrorListener
{
	public final ViewPDFFragment fragment;

	public PdfErrorListener(ViewPDFFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public Object invoke(int id, Object... args)
	{
		// Call codes are reduced by a runtime key before matching
		switch (id % (0x83c49a4c ^ SwitchKeys.current()))
		{
			case 766:
				onError((BarclaysLiveRequestError) args[0]);
				return null;
			default:
				return null;
		}
	}

	@Override
	public void onError(BarclaysLiveRequestError error)
	{
		// The toolbar is set up even when the activity is finishing, before that check.
		fragment.setupToolbar();
		// Showing a dialog on a finishing activity can fail with a window error, so nothing is
		// shown then.
		if (!fragment.activity.isFinishing())
			if (error.statusCode == HttpURLConnection.HTTP_FORBIDDEN) // Access restricted
			{
				new AlertDialog.Builder(fragment.activity).setTitle(R.string.publication_access_restricted_message_header).setMessage(R.string.publication_access_restricted_message)
						.setPositiveButton(android.R.string.yes, new DismissAndGoBackListener(fragment)).setIcon(android.R.drawable.ic_dialog_alert).show();
			}else{
				new AlertDialog.Builder(fragment.activity).setTitle(R.string.pdf_download_error).setMessage(R.string.pdf_download_error_summary)
						.setPositiveButton(android.R.string.yes, new PdfDialogClickListener2(fragment)).setIcon(android.R.drawable.ic_dialog_alert).show();
			}
	}
}

/*
 * Shows a popup for viewing and editing the comment on a workbook clipping. The two-argument
 * constructor gets a LayoutInflater, then calls bind with this modal. That branch inflates the
 * layout and fills either the excerpt panel or the publication/chart panel, chosen by clipping
 * type. It also loads the existing comment and attaches the cancel, text-change and save
 * listeners, hiding the done button while OfflineManager reports offline. Another bind branch
 * opens the clipping's publication through PublicationManager, preferring the alternate slug and
 * type when set, and then dismisses the popup. getClipping and getCommentText read state through
 * the private get dispatcher, which falls back to ModalPopupWindow.
 */
package com.cyterex.barclayslive.app.live.ui.workbook;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyterex.barclayslive.app.live.manager.NewImageManager;
import com.cyterex.barclayslive.app.live.manager.NewImageManagerFactory;
import com.cyterex.barclayslive.app.live.manager.OfflineManager;
import com.cyterex.barclayslive.app.live.manager.PublicationManager;
import app.live.support.ClippingCommentClickListener;
import app.live.support.ClippingCommentClickListener2;
import app.live.support.ClippingCommentSaveListener2;
import app.live.support.ClippingCommentWatcher;
import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.CommentDismissListener;
import app.live.support.FingerprintHideRunnable;
import app.live.support.HashMixer;
import app.live.support.MersenneTwister;
import app.live.support.RandomLong;
import app.live.support.SeedStore;
import app.live.support.TextCodec;
import com.cyterex.barclayslive.app.live.ui.generic.ModalPopupWindow;
import com.cyterex.barclayslive.app.live.ui.generic.RoundedNetworkImageView;
import com.cyterex.barclayslive.app.live.util.DateUtil;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.sdk.watch.PublicationType;
import com.cyterex.barclayslive.sdk.workbook.Clipping;
import com.cyterex.barclayslive.volley.toolbox.NetworkImageView;
import com.cyterex.live.R;

import java.util.Locale;

public class ClippingCommentModal extends ModalPopupWindow
{
	/**
	 * TAG used for debug logging purposes.
	 */
	public static String TAG = "";

	static
	{
		// TAG is built one code point at a time: each is shifted down by key XOR its index through
		// the CodeTransform chosen for that character, and index counts the code points actually
		// written.
		short key = (short) (HashMixer.value() ^ 0x5d49);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int index = 0;
		while (cursor.hasNext())
		{
			int code = cursor.next();
			CodeTransform transform = CodeTransform.forChar(code);
			codes[index] = transform.charOf(transform.codeOf(code) - (key ^ index));
			index++;
		}
		TAG = new String(codes, 0, index);
	}

	public Context context;
	public ViewGroup contentView;
	public PopupWindow popup;
	public TextView cancelButton;
	public TextView doneButton;
	public ViewGroup excerptLayout;
	public ViewGroup pubChartLayout;
	public TextView headerText;
	public EditText commentEditText;
	public PopupWindow XmlBar;
	public LayoutInflater inflater;
	public Clipping clipping;
	public OnSaveListener saveListener;
	/**
	 * Starts false and is set true by bind only when the comment loaded from the clipping is
	 * non-empty.
	 */
	public boolean hasComment=false;


	/**
	 * Leaves clipping and inflater null and builds no views; only the two-argument constructor
	 * runs the view setup.
	 */
	public ClippingCommentModal(Context context)
	{
		super(context);
		this.context = context;
	}

	public ClippingCommentModal(Context context, Clipping clipping)
	{
		super(context);
		this.context = context;
		this.clipping = clipping;
		// The service name is decoded with two short keys derived from SeedStore.getCachedInt(),
		// and the returned service is cast to LayoutInflater.
		inflater = (LayoutInflater) context.getSystemService(TextCodec.decodeString("", (short)(SeedStore.getCachedInt()^0x0000E314), (short)(SeedStore.getCachedInt()^0x0000AEE1)));
		// clipping and inflater are assigned first because the view setup reads both.
		bind(258483, this);
	}

	@Override
	public Object dispatchEvent(int selector, Object... args) {
		// Every instance selector goes through get, which handles its own cases and passes the
		// rest to ModalPopupWindow.
		return get(selector, args);
	}

	public static Object bind(int selector, Object... args)
	{
		// Case 10 builds and wires the views, case 6 opens the publication, and any other
		// remainder returns null.
		switch ((selector)%(0x83c49a4c^MersenneTwister.nextInt()))
		{
			case 10:
				final ClippingCommentModal modal = ((ClippingCommentModal)args[0]);
				short key = (short) (RandomLong.value() ^ 0xffff876e);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int index = 0;
				while (cursor.hasNext())
				{
					int code = cursor.next();
					CodeTransform transform = CodeTransform.forChar(code);
					// The log message uses a different shift, key + key + index, from the one used
					// to build TAG.
					codes[index] = transform.charOf(transform.codeOf(code) - (key + key + index));
					index++;
				}
				BLog.logVerbose(TAG, new String(codes, 0, index), new Object[0]);

				// The layout is inflated with a null parent and stored in contentView in the same
				// expression; every findViewById below searches that view.
				modal.setContentView(modal.contentView = (ViewGroup) modal.inflater.inflate(R.layout.modal_workbook_clipping_comment, null));

				// popup refers to this modal itself, so popup.dismiss() in case 6 closes this
				// window.
				modal.popup = modal;
				modal.headerText = (TextView) modal.contentView.findViewById(R.id.popupClippingCommentHeader);
				modal.cancelButton = (TextView) modal.contentView.findViewById(R.id.popupClippingCommentCancel);
				modal.doneButton = (TextView) modal.contentView.findViewById(R.id.popupClippingCommentDone);
				modal.excerptLayout = (ViewGroup) modal.contentView.findViewById(R.id.popupClippingCommentExcerptLayout);
				modal.pubChartLayout = (ViewGroup) modal.contentView.findViewById(R.id.popupClippingCommentPubChartLayout);

				// The header is the type's toString upper-cased with the default locale.
				modal.headerText.setText(modal.clipping.type.toString().toUpperCase(Locale.getDefault()));

				// Only EXCERPT uses the excerpt panel; every other type, XM included, shares the
				// publication/chart panel and hides the excerpt one.
				if (modal.clipping.type == Clipping.Type.EXCERPT)
				{
					modal.excerptLayout.setVisibility(View.VISIBLE);
					modal.pubChartLayout.setVisibility(View.GONE);
					TextView offSet = (TextView) modal.excerptLayout.findViewById(R.id.popupClippingCommentExcerptFromTitle);
					offSet.setText(modal.clipping.title);
					((TextView) modal.excerptLayout.findViewById(R.id.popupClippingCommentExcerptFromDate)).setText((String) DateUtil.dispatch(420789, modal.clipping.date));
					((TextView) modal.excerptLayout.findViewById(R.id.popupClippingCommentExcerptExcerpt)).setText(modal.clipping.excerpt);
					// The edit field comes from whichever panel is visible, so get case 1 later
					// reads that panel's text.
					modal.commentEditText = (EditText) modal.excerptLayout.findViewById(R.id.popupClippingCommentEditText);
					modal.commentEditText.setText(modal.clipping.comment);

					// Clicking the source title runs ClippingCommentClickListener2 here and
					// ClippingCommentClickListener in the other panel.
					offSet.setOnClickListener(new ClippingCommentClickListener2(modal));
				}
				else
				{
					modal.excerptLayout.setVisibility(View.GONE);
					modal.pubChartLayout.setVisibility(View.VISIBLE);
					TextView offSet = ((TextView) modal.pubChartLayout.findViewById(R.id.popupClippingCommentPubChartFromTitle));
					offSet.setText(modal.clipping.title);
					//XM clippings hide the date field and show the default chart thumbnail
					if (modal.clipping.type != Clipping.Type.XM)
					{
						// For types other than XM, the date is shown and the thumbnail is loaded
						// from imageUrl by the NewImageManager returned by the factory.
						modal.pubChartLayout.findViewById(R.id.popupClippingCommentPubChartFromDate).setVisibility(View.VISIBLE);
						((TextView) modal.pubChartLayout.findViewById(R.id.popupClippingCommentPubChartFromDate)).setText((String) DateUtil.dispatch(420789, modal.clipping.date));
						NewImageManager imageManager = (NewImageManager) NewImageManagerFactory.dispatchInstance(132247);
						imageManager.loadImage(modal.clipping.imageUrl, (NetworkImageView) modal.pubChartLayout.findViewById(R.id.popupClippingCommentThumbnail));
						
					}
					else
					{
						modal.pubChartLayout.findViewById(R.id.popupClippingCommentPubChartFromDate).setVisibility(View.GONE);
						// XM shows a bundled drawable instead, which needs the thumbnail view to
						// be a RoundedNetworkImageView for the cast.
						Bitmap bm = BitmapFactory.decodeResource(modal.context.getResources(), R.drawable.clipping_chart_workbook_comment);
						((RoundedNetworkImageView) modal.pubChartLayout.findViewById(R.id.popupClippingCommentThumbnail)).setImageBitmap(bm);
					}

					modal.commentEditText = (EditText) modal.pubChartLayout.findViewById(R.id.popupClippingCommentEditText);
					modal.commentEditText.setText(modal.clipping.comment);

					offSet.setOnClickListener(new ClippingCommentClickListener(modal));
				}

				// Done starts disabled when the loaded comment is empty. The text watcher is added
				// only after setText, so loading the existing comment does not trigger it.
				if(modal.commentEditText.getText().toString().isEmpty())
					modal.doneButton.setEnabled(false);
				else
					modal.hasComment=true;
				modal.cancelButton.setOnClickListener(new CommentDismissListener(modal));
				modal.commentEditText.addTextChangedListener(new ClippingCommentWatcher(modal));
				// When offline, done is INVISIBLE, so it keeps its layout space, and gets no save
				// listener; when online it is shown and saves through
				// ClippingCommentSaveListener2.
				boolean isOffline = (boolean) OfflineManager.dispatchState(498918);
				if(isOffline)
				{
					modal.doneButton.setVisibility(View.INVISIBLE);
				}
				else
				{
					modal.doneButton.setVisibility(View.VISIBLE);
					modal.doneButton.setOnClickListener(new ClippingCommentSaveListener2(modal));
				}

				return null;
			case 6:
				final ClippingCommentModal commentModal = ((ClippingCommentModal)args[0]);
				// Slug and type switch together to the alternate pair when
				// FingerprintHideRunnable.isSet accepts the alternate slug, so the call never
				// mixes primary and alternate values.
				String incompletePublicationSlug = commentModal.clipping.publicationSlug;
				PublicationType incompletePublicationType = commentModal.clipping.publicationType;
				if(FingerprintHideRunnable.isSet(commentModal.clipping.alternatePublicationSlug))
				{
					incompletePublicationSlug = commentModal.clipping.alternatePublicationSlug;
					incompletePublicationType = commentModal.clipping.alternatePublicationType;
				}

				// PUBLICATION, WATCH and EXCERPT make the same PublicationManager call, with the
				// date passed through DateUtil selector 595099, then dismiss; XM only dismisses,
				// and any other type leaves the popup open.
				if(commentModal.clipping.type.equals(Clipping.Type.PUBLICATION) || commentModal.clipping.type.equals(Clipping.Type.WATCH))
				{
					PublicationManager.dispatch(541001, commentModal.context, commentModal.clipping.publicationId, "", commentModal.clipping.sourceId, commentModal.clipping.title, ((String) DateUtil.dispatch(595099, commentModal.clipping.date)), incompletePublicationSlug, commentModal.clipping.imageUrl, incompletePublicationType, "");
					commentModal.popup.dismiss();
				}
				else if(commentModal.clipping.type.equals(Clipping.Type.EXCERPT))
				{
					PublicationManager.dispatch(541001, commentModal.context, commentModal.clipping.publicationId, "", commentModal.clipping.sourceId, commentModal.clipping.title, ((String) DateUtil.dispatch(595099, commentModal.clipping.date)), incompletePublicationSlug, commentModal.clipping.imageUrl, incompletePublicationType, "");
					commentModal.popup.dismiss();
				}
				else if(commentModal.clipping.type.equals(Clipping.Type.XM)){
					commentModal.popup.dismiss();
				}
		}
		return null;
	}

	private Object get(int selector, Object... args) {

		// Case 1 returns the current comment text and case 2 the clipping; any other remainder
		// goes to ModalPopupWindow as the reduced value.
		int event = selector % (0x83c49a4c ^ MersenneTwister.nextInt());
		switch (event)
		{
			case 1:
				// commentEditText is set only in bind, so on a modal made with the one-argument
				// constructor this throws NullPointerException.
				return commentEditText.getText().toString();
			case 2:
				return clipping;
		}
		return super.dispatchEvent(event, args);
	}

	/**
	 * Both accessors read through get and cast its result, so they depend on their selector
	 * literals reducing to the matching case.
	 */
	public Clipping getClipping(){ return (Clipping)get(114211); }

	public String getCommentText(){ return (String)get(54100); }

	/**
	 * Type of the saveListener field; besides onSave it declares a selector-based dispatch entry
	 * point like the other classes here.
	 */
	public interface OnSaveListener
	{
		public void onSave();
		public Object dispatch(int selector,Object...paramVarArgs);
	}
}

/*
 * A LinearLayout that inflates the snackbar layout into itself and shows a message in a fading
 * TextSwitcher above ok and cancel buttons, whose click listeners are given this view. The
 * constructor and init() run the same steps: inflate, look up the three child views, wire the
 * listeners and the view factory, set fade animations, show the current message and apply
 * okVisible. startTimer() runs a SnackbarDismissTask every three seconds on the shared timer
 * field. dismiss() and setActionTextResId() cancel that timer, and the other setters update a
 * field and then its view if it exists.
 */
package com.cyterex.barclayslive.app.live.ui.generic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.ViewSwitcher;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.live.R;

import app.live.support.AnimatedSnackbarClickListener;
import app.live.support.CodeTransform;
import app.live.support.SnackbarTextViewFactory;
import app.live.support.SnackbarDismissListener;
import app.live.support.CharCursor;
import app.live.support.RandomLong;
import app.live.support.NavigationServiceInitializer;
import app.live.support.SnackbarDismissTask;

import java.util.Timer;

public class AnimatedSnackbar extends LinearLayout {
	/**
	 * Field initializers run before the constructor body, so the constructor always shows
	 * R.string.empty; later messages go through setMessageResId.
	 */
	public int messageResId = R.string.empty;
	public int actionTextResId = R.string.empty;
	public int okTextResId = R.string.empty;

	public boolean okVisible = true;
	
	/**
	 * Created here so that dismiss() and setActionTextResId() always have a timer to cancel, even
	 * before startTimer() has run.
	 */
	public Timer timer = new Timer();

	public CustomFontTextView okButton;

	public CustomFontTextView cancelButton;

	public Callback<Void> actionCallback;

	public Callback<Void> dismissCallback;

	public TextSwitcher messageSwitcher;

	public AnimatedSnackbar(Context context) {
		this(context, null);
	}

	public AnimatedSnackbar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AnimatedSnackbar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// The system service name is built one code at a time: each code is decoded, shifted by
		// offset minus (base plus its position), and re-encoded; base and offset come from
		// RandomLong values xored with fixed masks.
		short base = (short) (RandomLong.nextInt() ^ 0xffffc47d);
		short offset = (short) (RandomLong.nextInt() ^ 0xffffca6d);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int length = 0;
		while (cursor.hasNext()) {
			int code = cursor.next();
			CodeTransform transform = CodeTransform.of(code);
			codes[length] = transform.encode(transform.decode(code) - (base + length) + offset);
			length++;
		}
		// The service found by that name is cast to LayoutInflater, so the built name must select
		// a LayoutInflater.
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
				new String(codes, 0, length));

		// With attachToRoot true, the layout's views become children of this LinearLayout, which
		// is why findViewById on this view finds them below.
		inflater.inflate(R.layout.animated_snackbar, this, true);

		messageSwitcher = (TextSwitcher) findViewById(androidx.media.R.id.text);
		okButton = (CustomFontTextView) findViewById(R.id.okAction);
		cancelButton = (CustomFontTextView) findViewById(R.id.cancelAction);

		okButton.setOnClickListener(new SnackbarDismissListener(this));
		cancelButton.setOnClickListener(new AnimatedSnackbarClickListener(this));
		// viewFactory is declared further down but, as a field initializer, is already set here;
		// the factory must be in place before setCurrentText so the switcher has text views to
		// fill.
		messageSwitcher.setFactory(viewFactory);

		// Set the in and out animations from default resources
		Animation in = AnimationUtils.loadAnimation(getContext(),
				android.R.anim.fade_in);
		Animation out = AnimationUtils.loadAnimation(getContext(),
				android.R.anim.fade_out);
		// Make sure your animations should be only for 'fade' feature.
		messageSwitcher.setInAnimation(in);
		messageSwitcher.setOutAnimation(out);
		messageSwitcher.setCurrentText(getResources().getText(messageResId));

		// okVisible is still its default of true here, so the ok button starts visible.
		okButton.setVisibility(okVisible ? View.VISIBLE : View.GONE);
		setBackgroundResource(R.color.black);
	}

	public void init() {
		((LayoutInflater) getContext().getSystemService(NavigationServiceInitializer.decodeString("",
				(short) (RandomLong.nextInt() ^ 0xffffc736), (short) (RandomLong.nextInt() ^ 0xffffb4ef))))
				.inflate(R.layout.animated_snackbar, this, true);

		messageSwitcher = (TextSwitcher) findViewById(androidx.media.R.id.text);
		okButton = (CustomFontTextView) findViewById(R.id.okAction);
		cancelButton = (CustomFontTextView) findViewById(R.id.cancelAction);

		okButton.setOnClickListener(new SnackbarDismissListener(this));
		cancelButton.setOnClickListener(new AnimatedSnackbarClickListener(this));
		messageSwitcher.setFactory(viewFactory);

		Animation in = AnimationUtils.loadAnimation(getContext(),
				android.R.anim.fade_in);
		Animation out = AnimationUtils.loadAnimation(getContext(),
				android.R.anim.fade_out);
		messageSwitcher.setInAnimation(in);
		messageSwitcher.setOutAnimation(out);
		messageSwitcher.setCurrentText(getResources().getText(messageResId));

		okButton.setVisibility(okVisible ? View.VISIBLE : View.GONE);
		setBackgroundResource(R.color.black);
	}

	/**
	 * Delay 0 and period 3000 ms make the dismiss task run at once and then every three seconds; a
	 * fresh Timer is made because java.util.Timer cannot schedule again once cancelled.
	 */
	public void startTimer() {
		(timer = new Timer()).scheduleAtFixedRate(new SnackbarDismissTask(this), 0L, 3000L);
	}

	public void setDismissCallback(Callback<Void> dismissCallback) {
		this.dismissCallback = dismissCallback;
	}

	/**
	 * The slide-out animation is attached before the view is set GONE, and the timer is cancelled
	 * so the repeating dismiss task stops.
	 */
	public void dismiss() {
		setAnimation(AnimationUtils.loadAnimation(getContext(),
				R.anim.slide_out_top_percentage));
		setVisibility(View.GONE);
		timer.cancel();
	}

    public ViewSwitcher.ViewFactory viewFactory = new SnackbarTextViewFactory(this);

	  
	/**
	 * The null check lets the resource be stored before the switcher exists; otherwise the new
	 * text replaces the current one through the switcher.
	 */
	public void setMessageResId(int messageResId) {
		this.messageResId = messageResId;
		if(messageSwitcher != null)
			messageSwitcher.setCurrentText(getResources().getText(messageResId));
	}

	public boolean isSnackbarVisible()
	{
		return getVisibility() == View.VISIBLE;
	}
	
	/**
	 * @param actionTextResId action text
	 */
	public void setActionTextResId(int actionTextResId) {
		this.actionTextResId = actionTextResId;
		
		// Choosing the empty action text stops the automatic dismiss task; only a later
		// startTimer() call, with its new Timer, restarts it.
		if(actionTextResId==R.string.empty)
		{
			timer.cancel();
		}
	}

	/**
	 * Like setMessageResId, the field is always stored, and the button is updated only once it has
	 * been looked up.
	 */
	public void setOkVisible(boolean okVisible) {
		this.okVisible = okVisible;

		if(okButton != null)
			okButton.setVisibility(okVisible ? View.VISIBLE : View.GONE);
	}
}

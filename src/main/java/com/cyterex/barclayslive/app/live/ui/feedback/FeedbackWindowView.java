/*
 * A modal popup that collects a star rating and free-text feedback, sized from integer resources
 * and backed by a FeedbackEngine. The constructor inflates modal_feedback, finds the rating bar,
 * text field and two buttons, attaches listeners that receive this window, and installs the layout
 * as the popup content. initViews and dismiss route through handleEvent by command code. One case
 * repeats the inflation and wiring, one shows a no-connection alert, and one dismisses the popup
 * and clears the rating and text. Unmatched codes go to the parent dispatch, and a static tag
 * string is exposed through getTag.
 */
package com.cyterex.barclayslive.app.live.ui.feedback;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cyterex.barclayslive.app.live.ui.generic.CustomFontTextView;
import com.cyterex.barclayslive.app.live.ui.generic.ModalPopupWindow;
import com.cyterex.barclayslive.sdk.feedback.FeedbackEngine;
import com.cyterex.live.R;

import app.live.support.DeleteClippingsListener;
import app.live.support.FeedbackDialogListener;
import app.live.support.FeedbackDismissListener;
import app.live.support.FeedbackRatingChangeListener;
import app.live.support.FeedbackSubmitListener;
import app.live.support.FeedbackTextWatcher;
import app.live.support.MersenneTwister;
import app.live.support.PairKeyDecoder;
import app.live.support.RandomGenerator2;
import app.live.support.RandomLong;
import app.live.support.StringDecoder;

public class FeedbackWindowView extends ModalPopupWindow {
    public final FeedbackWindowView self = this;
    /**
     * Used for inflation, resource lookups and the alert dialog.
     */
    public final Context hostContext;

    public ViewGroup contentView;
    public RatingBar ratingBar;
    public TextView feedbackInput;
    public CustomFontTextView sendButton;
    public CustomFontTextView cancelButton;
    public final FeedbackEngine feedbackEngine;
    /**
     * Built once when the class loads, from two keys derived from RandomGenerator2.initSeedInt().
     */
    public static String tag = DeleteClippingsListener.decodeString("", (short) (RandomGenerator2.initSeedInt() ^ 0xffffaf23), (short) (RandomGenerator2.initSeedInt() ^ 0xffffa05c));

    /**
     * Returns tag only when op modulo (0x83c49a4c ^ MersenneTwister.nextInt()) equals 2; otherwise
     * it returns null.
     */
    public static Object getTag(int op, Object... args) {
        if (op % (0x83c49a4c ^ MersenneTwister.nextInt()) != 2) {
            return null;
        }
        return tag;
    }

    private Object handleEvent(int op, Object... args) {
        // The reduced command, not the raw op, is what the default branch passes to
        // super.dispatch.
        int command = op % (0x83c49a4c ^ MersenneTwister.nextInt());
        switch (command) {
            case 1:
                // Builds a whole new content view, moving the field references and listeners to
                // it; any text or rating in the old view is dropped.
                this.contentView = (ViewGroup) ((LayoutInflater) this.hostContext.getSystemService(StringDecoder.decodeText("", (short) (RandomLong.nextInt() ^ 0xffffcc1f)))).inflate(R.layout.modal_feedback, null);
                // Kept GONE while children are found and wired, then made VISIBLE just before it
                // becomes the popup content.
                this.contentView.setVisibility(View.GONE);
                this.ratingBar = (RatingBar) this.contentView.findViewById(R.id.ratingBar);
                // The field is typed as TextView but holds the EditText from the layout.
                this.feedbackInput = (EditText) this.contentView.findViewById(R.id.feedbackEditText);
                this.sendButton = (CustomFontTextView) this.contentView.findViewById(R.id.sendButton);
                this.cancelButton = (CustomFontTextView) this.contentView.findViewById(R.id.cancelButton);
                this.feedbackInput.addTextChangedListener(new FeedbackTextWatcher(this));
                this.ratingBar.setOnRatingBarChangeListener(new FeedbackRatingChangeListener(this));
                this.cancelButton.setOnClickListener(new FeedbackDismissListener(this));
                this.sendButton.setOnClickListener(new FeedbackSubmitListener(this));
                this.contentView.setVisibility(View.VISIBLE);
                // Resizes the window when the soft keyboard opens, so the text field and buttons
                // stay on screen.
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                setContentView(this.contentView);
                return null;
            case 8:
                String string = this.hostContext.getResources().getString(R.string.no_connection_header);
                String string2 = this.hostContext.getResources().getString(R.string.no_connection_feedback_not_sent);
                // The strings are read when the alert is shown; the OK button gets a
                // FeedbackDialogListener bound to this window.
                new AlertDialog.Builder(this.hostContext).setTitle(string).setMessage(string2).setPositiveButton(R.string.button_ok, new FeedbackDialogListener(this)).create().show();
                return null;
            case 9:
                // Calls super.dismiss because this.dismiss routes back into handleEvent. The
                // rating is then reset to 0 and the text cleared, so the next showing starts
                // empty.
                super.dismiss();
                this.ratingBar.setRating(0.0f);
                this.feedbackInput.setText("");
                return null;
            default:
                return super.dispatch(command, args);
        }
    }

    public FeedbackWindowView(Context context) {
        // Width and height come from the feedback_width and feedback_height integer resources.
        super(context, context.getResources().getInteger(R.integer.feedback_width), context.getResources().getInteger(R.integer.feedback_height));
        this.feedbackEngine = new FeedbackEngine(context);
        // hostContext must be set before the next line, because the inflation reads it.
        this.hostContext = context;
        // Repeats the wiring done by the first handleEvent case, so the popup has content as soon
        // as it is built.
        this.contentView = (ViewGroup) ((LayoutInflater) this.hostContext.getSystemService(PairKeyDecoder.decode("", (short) (MersenneTwister.nextInt() ^ 0xffff8d09), (short) (MersenneTwister.nextInt() ^ 0xfffff796)))).inflate(R.layout.modal_feedback, null);
        this.contentView.setVisibility(View.GONE);
        this.ratingBar = (RatingBar) this.contentView.findViewById(R.id.ratingBar);
        this.feedbackInput = (EditText) this.contentView.findViewById(R.id.feedbackEditText);
        this.sendButton = (CustomFontTextView) this.contentView.findViewById(R.id.sendButton);
        this.cancelButton = (CustomFontTextView) this.contentView.findViewById(R.id.cancelButton);
        this.feedbackInput.addTextChangedListener(new FeedbackTextWatcher(this));
        this.ratingBar.setOnRatingBarChangeListener(new FeedbackRatingChangeListener(this));
        this.cancelButton.setOnClickListener(new FeedbackDismissListener(this));
        this.sendButton.setOnClickListener(new FeedbackSubmitListener(this));
        this.contentView.setVisibility(View.VISIBLE);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(this.contentView);
    }

    @Override
    public Object dispatch(int op, Object... args) {
        // Sends codes to handleEvent first; unmatched ones reach super.dispatch as the reduced
        // command.
        return handleEvent(op, args);
    }

    public void initViews() {
        handleEvent(108199);
    }

    @Override
    public void dismiss() {
        // Routes through handleEvent rather than closing directly; whichever case the code selects
        // runs in place of the usual dismiss.
        handleEvent(450834);
    }
}

/*
 * Grows or shrinks an analyst header's biography text when the text is clicked. onClick asks the
 * header's biography view whether its text limit is reached. If it is, it animates an integer
 * property of that view from the current line count up to the analyst_biography_max_lines
 * resource. Otherwise it animates down to analyst_biography_preview_lines. Either animation runs
 * for 750 ms and carries a listener built around this object, so the listener can reach the header
 * view. dispatch reaches onClick through an integer code.
 */
package app.live.support;

import android.animation.ObjectAnimator;
import android.view.View;

import com.cyterex.barclayslive.app.live.ui.generic.CustomFontTextView;
import com.cyterex.barclayslive.app.live.ui.magazine.AnalystHeaderView;
import com.cyterex.live.R;

public class BiographyToggleClickListener implements View.OnClickListener {
    public final AnalystHeaderView view;

    public BiographyToggleClickListener(AnalystHeaderView analystHeaderView) {
        this.view = analystHeaderView;
    }

    // Routes an encoded action code to the matching handler.
    public Object dispatch(int code, Object... args) {
        // A code selects a case by its remainder modulo a value computed at runtime from
        // KeyProvider. Only remainder 3390 acts, and it needs a View in args[0]; every other
        // remainder returns null and does nothing.
        switch (code % (0x83c49a4c ^ KeyProvider.value())) {
            case 3390:
                onClick((View) args[0]);
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onClick(View clickedView) {
        if (this.view.biographyText.isTextLimitReached()) {
            CustomFontTextView textViewToAnimate = this.view.biographyText;
            int maxLines = this.view.getResources().getInteger(R.integer.analyst_biography_max_lines);
            BiographyAnimatorListener expandListener = new BiographyAnimatorListener(this);
            int[] lineRange = new int[]{textViewToAnimate.getLineCount(), maxLines};
            // The animated property is named by a string decoded at runtime. The animation starts
            // at the view's current line count and ends at the maximum-lines resource value.
            final ObjectAnimator showAll = ObjectAnimator.ofInt(textViewToAnimate, ErrorStrings.decode("", (short) (Counter.value() ^ 0xffff98f7)), lineRange);
            showAll.setDuration(750);
            if (expandListener != null) {
                showAll.addListener(expandListener);
            }
            showAll.start();
        } else {
            CustomFontTextView textViewToAnimate2 = this.view.biographyText;
            int previewLines = this.view.getResources().getInteger(R.integer.analyst_biography_preview_lines);
            BiographyAnimationListener collapseListener = new BiographyAnimationListener(this);
            int[] lineRange2 = new int[]{textViewToAnimate2.getLineCount(), previewLines};
            // This branch decodes the property name with StringDecoderA, not ErrorStrings, and
            // ends at the preview-lines resource value.
            final ObjectAnimator showPreviewOnly = ObjectAnimator.ofInt(textViewToAnimate2, StringDecoderA.decode("", (short) (KeyProvider.value() ^ 0xffffc420)), lineRange2);
            showPreviewOnly.setDuration(750);
            if (collapseListener != null) {
                showPreviewOnly.addListener(collapseListener);
            }
            showPreviewOnly.start();
        }
    }
}

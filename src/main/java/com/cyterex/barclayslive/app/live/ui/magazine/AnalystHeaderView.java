package com.cyterex.barclayslive.app.live.ui.magazine;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyterex.barclayslive.app.live.ui.generic.CustomFontTextView;
import com.cyterex.barclayslive.volley.toolbox.NetworkImageView;
import com.cyterex.live.R;

import app.live.support.BiographyToggleClickListener;

/**
 * The analyst's header on phones: photo and name from its layout, then the company, the coverage,
 * the biography with its expand button and label, over a background image. The header shows when
 * its rule says so.
 */
public class AnalystHeaderView extends LinearLayout {
    public final LinearLayout headerLayout;
    public final NetworkImageView photoView;
    public final TextView nameText;
    public final TextView companyText;
    public final TextView coverageText;
    public final CustomFontTextView biographyText;
    public final TextView label;
    public final TextView expandButton;
    public final ImageView backgroundImage;
    public VisibilityRule visibilityRule = new VisibilityRule() {
        @Override
        public boolean shouldShowHeader() {
            return nameText.getText().length() > 0;
        }
    };

    public AnalystHeaderView(Context context) {
        this(context, null);
    }

    public AnalystHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.analyst_header_view, this);
        headerLayout = (LinearLayout) getChildAt(0);
        photoView = (NetworkImageView) findViewById(R.id.analystImage);
        nameText = (TextView) findViewById(R.id.analystName);
        backgroundImage = new ImageView(context);
        companyText = new TextView(context);
        coverageText = new TextView(context);
        biographyText = new CustomFontTextView(context);
        label = new TextView(context);
        label.setText(R.string.analyst_more_biography);
        expandButton = label;
        expandButton.setOnClickListener(new BiographyToggleClickListener(this));
        addView(backgroundImage);
        addView(companyText);
        addView(coverageText);
        addView(biographyText);
        addView(label);
    }

    /** Says whether the header shows. */
    public interface VisibilityRule {
        boolean shouldShowHeader();
    }
}

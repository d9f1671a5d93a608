package com.cyterex.barclayslive.app.live.ui.tou;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyterex.live.R;

import app.live.support.MersenneTwister;
import app.live.support.TermsOfUseAcceptClickListener;
import app.live.support.TermsOfUseCheckListener;
import app.live.support.TermsOfUseClickListener3;

/** Binds the terms of use dialog's views and its accept, check and close listeners. */
public class TermsOfUseModal$$ViewBinder<T extends TermsOfUseModal> implements ButterKnife.ViewBinder {

    public Object dispatch(int code, Object... args) {
        switch (code % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 734:
                bind((ButterKnife.Finder) args[0], args[1], args[2]);
                break;
            case 5801:
                unbind(args[0]);
                break;
            default:
                return null;
        }
        return null;
    }

    @Override
    public void bind(ButterKnife.Finder finder, Object target, Object source) {
        TermsOfUseModal modal = (TermsOfUseModal) target;
        modal.webView = (ObservableWebView) finder.castView((View) finder.findRequiredView(source, R.id.touWebView, "field 'webView'"), R.id.touWebView, "field 'webView'");
        modal.welcomeText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.touWelcome, "field 'welcomeText'"), R.id.touWelcome, "field 'welcomeText'");
        modal.instructionsText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.touInstructions, "field 'instructionsText'"), R.id.touInstructions, "field 'instructionsText'");
        modal.agreeButton = (View) finder.findRequiredView(source, R.id.touAgreeLayout, "field 'agreeButton'");
        View checkBox = (View) finder.findRequiredView(source, R.id.touAcceptCheckBox, "field 'acceptCheckBox'");
        modal.acceptCheckBox = (CheckBox) finder.castView(checkBox, R.id.touAcceptCheckBox, "field 'acceptCheckBox'");
        ((CheckBox) checkBox).setOnCheckedChangeListener(new TermsOfUseCheckListener(this, modal));
        View accept = (View) finder.findRequiredView(source, R.id.touAcceptButton, "field 'acceptButton'");
        modal.acceptButton = (Button) finder.castView(accept, R.id.touAcceptButton, "field 'acceptButton'");
        accept.setOnClickListener(new TermsOfUseAcceptClickListener(this, modal));
        ((View) finder.findRequiredView(source, R.id.popupClose, "method 'onButtonClick'")).setOnClickListener(new TermsOfUseClickListener3(this, modal));
    }

    @Override
    public void unbind(Object target) {
        TermsOfUseModal modal = (TermsOfUseModal) target;
        modal.webView = null;
        modal.welcomeText = null;
        modal.instructionsText = null;
        modal.agreeButton = null;
        modal.acceptCheckBox = null;
        modal.acceptButton = null;
    }
}

/*
 * Shows a modal logout popup with cancel and confirm buttons. The constructor and buildView's
 * branch both inflate the logout layout and make it visible. Cancel is wired to a
 * LogoutWindowClickListener and confirm to a LogoutClickListener that carries the caller's
 * callback, and the view then becomes the content. initialize hands a new callback to buildView
 * under a fixed key.
 */
package com.cyterex.barclayslive.app.live.ui.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.ui.generic.ModalPopupWindow;
import com.cyterex.live.R;

import app.live.support.DispatchKey;
import app.live.support.LogoutClickListener;
import app.live.support.LogoutWindowClickListener;

public class LogoutWindowView extends ModalPopupWindow{

    public LogoutWindowView(final Context contxt, final Callback<Void> callback) {
        super(contxt);

        // this.context is set by the ModalPopupWindow constructor, so it is available as soon as
        // super returns.
        View v = LayoutInflater.from(this.context).inflate(R.layout.modal_logout, null);
        v.setVisibility(View.VISIBLE);

        v.findViewById(R.id.cancelButton).setOnClickListener(new LogoutWindowClickListener(this, this));

        v.findViewById(R.id.confirmButton).setOnClickListener(new LogoutClickListener(this, callback, this));

        setContentView(v);
    }

    private Object buildView(int key, Object... args) {
        int reducedKey = key % (0x83c49a4c ^ DispatchKey.value());
        switch (reducedKey) {
            case 1:
                // args[0] must be a Callback, otherwise the cast throws before anything is
                // inflated.
                final Callback callback = (Callback) args[0];
                View v = LayoutInflater.from(this.context).inflate(R.layout.modal_logout, null);
                v.setVisibility(View.VISIBLE);
                v.findViewById(R.id.cancelButton).setOnClickListener(new LogoutWindowClickListener(this, this));
                v.findViewById(R.id.confirmButton).setOnClickListener(new LogoutClickListener(this, callback, this));
                // Replaces any content view set earlier, including the one from the constructor.
                setContentView(v);
                return null;
            default:
                return super.dispatch(reducedKey, args);
        }
    }

    @Override
    public Object dispatch(int key, Object... args) {
        return buildView(key, args);
    }


    public void initialize(Callback<Void> onLogout) {
        buildView(480881, onLogout);
    }
}

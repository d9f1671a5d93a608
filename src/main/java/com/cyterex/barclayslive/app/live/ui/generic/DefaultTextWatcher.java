/*
 * A TextWatcher whose three callbacks box their arguments and pass them with a fixed code to one
 * private dispatcher. Every dispatcher case unboxes the arguments and returns null without acting,
 * so the watcher reacts to nothing unless a subclass overrides a callback.
 */
package com.cyterex.barclayslive.app.live.ui.generic;

import android.text.Editable;
import android.text.TextWatcher;

import app.live.support.KeyProvider;

public class DefaultTextWatcher implements TextWatcher {
    // Every text callback is a no-op by default.
    private Object dispatchTextEvent(int code, Object... args) {
        // Every path returns null, matched or not, so which case the runtime divisor selects has
        // no visible effect.
        switch (code % (0x83c49a4c ^ KeyProvider.nextInt())) {
            case 631:
                Editable editable = (Editable) args[0];
                return null;
            case 723:
                CharSequence charSequence = (CharSequence) args[0];
                ((Integer) args[1]).intValue();
                ((Integer) args[2]).intValue();
                ((Integer) args[3]).intValue();
                return null;
            case 4124:
                CharSequence sequence = (CharSequence) args[0];
                ((Integer) args[1]).intValue();
                ((Integer) args[2]).intValue();
                ((Integer) args[3]).intValue();
                return null;
            default:
                return null;
        }
    }

    /**
     * dispatchCall and dispatch are two public names for the same routing.
     */
    public Object dispatchCall(int code, Object... args) {
        return dispatchTextEvent(code, args);
    }

    public Object dispatch(int code, Object... args) {
        return dispatchTextEvent(code, args);
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        dispatchTextEvent(6642, editable);
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // The arguments are boxed in TextWatcher's own order, so the cases read them as args[0] to
        // args[3].
        dispatchTextEvent(181053, charSequence, Integer.valueOf(start), Integer.valueOf(count), Integer.valueOf(after));
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        dispatchTextEvent(58223, charSequence, Integer.valueOf(start), Integer.valueOf(before), Integer.valueOf(count));
    }
}

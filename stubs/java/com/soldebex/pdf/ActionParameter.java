package com.soldebex.pdf;

/**
 * Stand-in for the PDF SDK's native action parameter: the action it wraps, and a handle of 0 as
 * there is no native object.
 */
public class ActionParameter {
    public long handle;
    public final Action action;

    public ActionParameter(Action action) {
        this.action = action;
    }

    public Action getAction() {
        return action;
    }
}

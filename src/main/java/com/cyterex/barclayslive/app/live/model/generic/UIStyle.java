package com.cyterex.barclayslive.app.live.model.generic;

/** The colour schemes a control can be drawn in. */
public enum UIStyle {
    DEFAULT, CYAN, BLUE_GREY
}

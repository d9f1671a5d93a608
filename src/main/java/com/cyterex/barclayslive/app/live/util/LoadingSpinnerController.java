package com.cyterex.barclayslive.app.live.util;

/** A screen that shows a loading spinner while its content loads. */
public interface LoadingSpinnerController {
    boolean isAttached();

    void showSpinner();

    void hideSpinner();

    default void hide() {
        hideSpinner();
    }
}

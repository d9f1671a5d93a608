/*
 * Wraps a list of Publication objects that can be read and replaced through a getter, a setter or
 * the numeric-code dispatch; each path stores or returns the same list reference without copying.
 */
package com.cyterex.barclayslive.app.live.model.magazine;

import com.cyterex.barclayslive.sdk.watch.Publication;

import app.live.support.MersenneTwister;

import java.util.List;

public class MagazinePage {
    public List<Publication> publications;

    public MagazinePage(List<Publication> publications) {
        this.publications = publications;
    }

    // Resolves a field access by its numeric code.
    @SuppressWarnings("unchecked")
    private Object handle(int code, Object... args) {
        List<Publication> result = null;
        // Remainder 1 returns the list, 2 replaces it with args[0] under an unchecked cast and
        // returns null, and any other remainder returns null.
        switch (code % (0x83c49a4c ^ MersenneTwister.seed())) {
            case 1:
                result = publications;
                break;
            case 2:
                publications = (List<Publication>) args[0];
                break;
            default:
                return null;
        }
        return result;
    }

    public Object dispatch(int code, Object... args) {
        return handle(code, args);
    }

    public List<Publication> getPublications() {
        return publications;
    }

    public void setPublications(List<Publication> publications) {
        this.publications = publications;
    }
}

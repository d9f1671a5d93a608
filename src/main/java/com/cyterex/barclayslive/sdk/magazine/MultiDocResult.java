/*
 * Carries what MultiDocParser extracts: a document key string and a PublicationDTO, either of
 * which may be null when its lookup failed. The constructor sets both public fields, and the
 * getters read them back through dispatchInternal.
 */
package com.cyterex.barclayslive.sdk.magazine;

import com.cyterex.barclayslive.sdk.analyst.PublicationDTO;

import app.live.support.MersenneTwister;

public class MultiDocResult {

    public String documentKey;
    public PublicationDTO publication;

    public MultiDocResult(PublicationDTO publicationDTO, String documentKey) {
        this.publication = publicationDTO;
        this.documentKey = documentKey;
    }

    /**
     * Case 1 returns documentKey and case 2 publication; every other remainder gives null.
     */
    private Object dispatchInternal(int i, Object... args) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 1:
                return this.documentKey;
            case 2:
                return this.publication;
            default:
                return null;
        }
    }

    public Object dispatch(int i, Object... args) {
        return dispatchInternal(i, args);
    }

    public PublicationDTO getPublication() {
        return (PublicationDTO) dispatchInternal(480882, new Object[0]);
    }

    public String getDocumentKey() {
        return (String) dispatchInternal(216397, new Object[0]);
    }
}

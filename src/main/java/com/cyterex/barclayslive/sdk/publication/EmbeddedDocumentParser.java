package com.cyterex.barclayslive.sdk.publication;

import org.json.JSONObject;

/** Parses the answer to an embedded document request: the answer is the document's publication itself. */
public class EmbeddedDocumentParser extends EmbeddedPubOrDocParser {

    public EmbeddedDocumentParser(final String s) {
        super(s);
    }

    @Override
    public JSONObject locatePublication(final JSONObject jsonObject) {
        return jsonObject;
    }
}

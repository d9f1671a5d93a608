package com.cyterex.barclayslive.sdk.analyst;

import java.io.Serializable;
import java.util.List;

import com.cyterex.barclayslive.sdk.watch.Publication;

/** A list of publications as one answer gives them, with what kind of list it is and its heading. */
public class PublicationDTO implements Serializable {

    /** Where the list came from. */
    public enum Type {
        ANALYST, FEATURED, MULTI_DOC, PAGE, SECTION
    }

    public final Type type;
    public final List<Publication> publications;
    public final String heading;

    public PublicationDTO(Type type, List<Publication> publications, String heading) {
        this.type = type;
        this.publications = publications;
        this.heading = heading;
    }
}

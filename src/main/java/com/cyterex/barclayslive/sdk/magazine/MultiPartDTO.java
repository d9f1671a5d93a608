/*
 * Groups the parts of a multi-part document: a key, analyst entries, item and section lists, a
 * publication list and one primary publication. All six values come straight from the constructor,
 * which keeps the caller's list objects rather than copying them, so later changes to those lists
 * show here. Getters return the values through dispatchInternal.
 */
package com.cyterex.barclayslive.sdk.magazine;

import com.cyterex.barclayslive.sdk.watch.Publication;

import app.live.support.MersenneTwister;

import java.util.ArrayList;

public class MultiPartDTO {
    public ArrayList<MultiPartAnalyst> analysts;
    public String key;
    public ArrayList<MultiPartItem> items;
    /**
     * Stored separately from publications; nothing here checks that it appears in that list.
     */
    public Publication primaryPublication;
    public ArrayList<Publication> publications;
    public ArrayList<MultiPartItem> sections;

    public MultiPartDTO(String key, ArrayList<MultiPartAnalyst> analysts, ArrayList<MultiPartItem> items, ArrayList<MultiPartItem> sections, ArrayList<Publication> publications, Publication publication) {
        this.key = key;
        this.analysts = analysts;
        this.items = items;
        this.sections = sections;
        this.publications = publications;
        this.primaryPublication = publication;
    }

    /**
     * Cases 1 to 6 return analysts, items, primaryPublication, key, sections and publications in
     * that order; other remainders give null, and the divisor is recomputed from
     * MersenneTwister.nextInt() on every call.
     */
    private Object dispatchInternal(int i, Object... args) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 1:
                return this.analysts;
            case 2:
                return this.items;
            case 3:
                return this.primaryPublication;
            case 4:
                return this.key;
            case 5:
                return this.sections;
            case 6:
                return this.publications;
            default:
                return null;
        }
    }

    public Object dispatch(int i, Object... args) {
        return dispatchInternal(i, args);
    }

    public Publication getPrimaryPublication() {
        return (Publication) dispatchInternal(547004, new Object[0]);
    }

    public ArrayList<MultiPartItem> getItems() {
        return (ArrayList) dispatchInternal(18035, new Object[0]);
    }

    public ArrayList<MultiPartAnalyst> getAnalysts() {
        return (ArrayList) dispatchInternal(342628, new Object[0]);
    }

    public String getKey() {
        return (String) dispatchInternal(583071, new Object[0]);
    }

    public ArrayList<MultiPartItem> getSections() {
        return (ArrayList) dispatchInternal(420775, new Object[0]);
    }

    public ArrayList<Publication> getPublications() {
        return (ArrayList) dispatchInternal(264490, new Object[0]);
    }
}

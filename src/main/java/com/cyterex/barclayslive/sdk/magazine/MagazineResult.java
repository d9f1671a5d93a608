/*
 * Holds the parts of one magazine response: a filter, a multi-part section, chart batches, and a
 * primary and second publication, any of which but the chart list may be null. The fields are
 * final and set only by the constructor, and the getters read them through dispatchInternal.
 */
package com.cyterex.barclayslive.sdk.magazine;

import com.cyterex.barclayslive.sdk.analyst.PublicationDTO;
import com.cyterex.barclayslive.sdk.charts.ChartBatch;

import app.live.support.MersenneTwister;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MagazineResult {

    /**
     * Final and created empty, so the field is never null; it receives the elements of the
     * collection passed to the constructor.
     */
    public final List<ChartBatch> charts = new ArrayList();
    public final FilterDTO filter;
    public final MultiPartDTO multiPart;
    public final PublicationDTO publication;
    public final PublicationDTO secondPublication;

    public MagazineResult(FilterDTO filterDTO, MultiPartDTO multiPart, Collection<ChartBatch> collection, PublicationDTO publicationDTO, PublicationDTO secondPublication) {
        this.filter = filterDTO;
        this.multiPart = multiPart;
        // A null collection is allowed and leaves charts empty; because elements are copied in,
        // later changes to the caller's collection are not reflected here.
        if (collection != null) {
            this.charts.addAll(collection);
        }
        this.publication = publicationDTO;
        this.secondPublication = secondPublication;
    }

    /**
     * Cases 1 to 5 return charts, filter, multiPart, publication and secondPublication in that
     * order; other remainders give null, and the divisor is recomputed on each call.
     */
    private Object dispatchInternal(int i, Object... args) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 1:
                return this.charts;
            case 2:
                return this.filter;
            case 3:
                return this.multiPart;
            case 4:
                return this.publication;
            case 5:
                return this.secondPublication;
            default:
                return null;
        }
    }

    public FilterDTO getFilter() {
        return (FilterDTO) dispatchInternal(24046, new Object[0]);
    }

    public Object dispatch(int i, Object... args) {
        return dispatchInternal(i, args);
    }

    public MultiPartDTO getMultiPart() {
        return (MultiPartDTO) dispatchInternal(294542, new Object[0]);
    }

    public PublicationDTO getPublication() {
        return (PublicationDTO) dispatchInternal(516950, new Object[0]);
    }

    public PublicationDTO getSecondPublication() {
        return (PublicationDTO) dispatchInternal(48093, new Object[0]);
    }

    public List<ChartBatch> getCharts() {
        return (List) dispatchInternal(192353, new Object[0]);
    }
}

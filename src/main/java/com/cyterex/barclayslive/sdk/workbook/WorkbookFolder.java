/*
 * Holds one workbook folder: an id fixed at construction, a mutable label, closed and visible
 * flags, a list of clippings and a JSON metadata array. The add and clear methods change the list
 * directly. getId, duplicate, clone and toString go through dispatchFolder, whose reduced flag
 * picks a case. Case 3 builds a copy, and case 5739 builds the text form from labels decoded at
 * run time. A reduced value that matches no case returns null.
 */
package com.cyterex.barclayslive.sdk.workbook;

import com.cyterex.barclayslive.sdk.HasId;

import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.FavPickErrorListener5;
import app.live.support.HashMixer;
import app.live.support.MersenneTwister;
import app.live.support.RandomSeeds;
import app.live.support.SeedGenerator;
import app.live.support.SeedStore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class WorkbookFolder implements Cloneable, HasId {

    /**
     * The id is final, so it can't change after construction. getId hands back this same
     * reference.
     */
    public final String folderId;
    public String label;
    public boolean closed = false;
    public boolean visible = true;
    /**
     * The constructor sets this to an empty ArrayList. The field is public, so other code can
     * still replace it.
     */
    public List<Clipping> clippings;
    /**
     * The constructor doesn't set this, so it stays null until assigned.
     */
    public JSONArray metadata;

    public WorkbookFolder(String id, String label) {
        this.folderId = id;
        this.label = label;
        this.clippings = new ArrayList();
    }

    public void addClipping(Clipping clip) {
        clippings.add(clip);
    }

    public void addClippings(List<Clipping> clips) {
        // ArrayList.addAll throws NullPointerException for a null list, and it adds duplicates as
        // separate entries.
        clippings.addAll(clips);
    }

    public void clear() {
        clippings.clear();
    }

    @Override
    public Object dispatch(int i, Object... objects) {
        return dispatchFolder(i, objects);
    }

    @Override
    public Object getId() {
        return this.dispatchFolder(530333, new Object[0]);
    }

    public WorkbookFolder duplicate() {
        return (WorkbookFolder)this.dispatchFolder(414762, new Object[0]);
    }

    // The flag is reduced to a case key by a runtime modulus.
    private Object dispatchFolder(int flag, Object[] args) {
        Object result = null;
        switch(flag % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            // Cases 1, 2 and 4 do the same as addClipping, addClippings and clear for callers that
            // use dispatch, and they return null.
            case 1:
                Clipping clip = (Clipping)args[0];
                clippings.add(clip);
                break;
            case 2:
                List clips = (List)args[0];
                clippings.addAll(clips);
                break;
            case 3:
                String id = folderId;
                String label = this.label;
                // The copy gets a new list holding the same Clipping objects. Editing a clipping
                // shows in both folders, but adding or removing entries does not.
                WorkbookFolder dupe = new WorkbookFolder(id, label);
                result = dupe;
                dupe.clippings.addAll(clippings);
                // The JSONArray is shared by reference, so changes to it show in both folders.
                dupe.metadata = metadata;
                dupe.visible = visible;
                break;
            case 4:
                clippings.clear();
                break;
            case 872:
                // duplicate() re-enters dispatchFolder with its own flag, so the result comes from
                // whatever case that second flag reduces to.
                result = duplicate();
                break;
            case 1365:
                // This serves getId.
                result = folderId;
                break;
            case 5739: {
                short folderIdKey = (short)(SeedStore.getCachedInt() ^ 0xffff908e);
                int[] folderIdPrefixCodes = new int["".length()];
                CharCursor folderIdPrefixCursor = new CharCursor("");
                int folderIdPrefixLength = 0;
                while (folderIdPrefixCursor.hasNext()) {
                    int codePoint = folderIdPrefixCursor.nextCodePoint();
                    CodeTransform transform = CodeTransform.forIndex(codePoint);
                    // Each label below uses its own per-position formula. This one adds key + key
                    // + index, so key 10 at index 2 adds 22.
                    folderIdPrefixCodes[folderIdPrefixLength] = transform.mapChar(folderIdKey + folderIdKey + folderIdPrefixLength + transform.keyOffset(codePoint));
                    folderIdPrefixLength++;
                }
                String folderIdPrefix = new String(folderIdPrefixCodes, 0, folderIdPrefixLength);
                // The builder appends each decoded label and then its field, in this order: id,
                // label, clippings, metadata, closed, visible, then a closing brace.
                StringBuilder builder = new StringBuilder(folderIdPrefix).append(folderId);

                short labelKey = (short)(HashMixer.seed() ^ 0x2965);
                int[] labelPrefixCodes = new int["".length()];
                CharCursor labelPrefixCursor = new CharCursor("");
                int labelPrefixLength = 0;
                while (labelPrefixCursor.hasNext()) {
                    int codePoint = labelPrefixCursor.nextCodePoint();
                    CodeTransform transform = CodeTransform.forIndex(codePoint);
                    // Here (key ^ index) is subtracted, so key 6 at index 3 subtracts 5.
                    labelPrefixCodes[labelPrefixLength] = transform.mapChar(transform.keyOffset(codePoint) - (labelKey ^ labelPrefixLength));
                    labelPrefixLength++;
                }
                builder.append(new String(labelPrefixCodes, 0, labelPrefixLength)).append(this.label);

                short clippingsShift = (short)(SeedStore.getCachedInt() ^ 0xffff8b43);
                short clippingsOffset = (short)(SeedStore.getCachedInt() ^ 0xffffa828);
                int[] clippingsPrefixCodes = new int["".length()];
                CharCursor clippingsPrefixCursor = new CharCursor("");
                int clippingsPrefixLength = 0;
                while (clippingsPrefixCursor.hasNext()) {
                    int codePoint = clippingsPrefixCursor.nextCodePoint();
                    CodeTransform transform = CodeTransform.forIndex(codePoint);
                    // This adds shift + index - offset, so shift 9 and offset 4 at index 1 add 6.
                    clippingsPrefixCodes[clippingsPrefixLength] = transform.mapChar(clippingsShift + clippingsPrefixLength + transform.keyOffset(codePoint) - clippingsOffset);
                    clippingsPrefixLength++;
                }
                // StringBuilder.append(Object) uses the list's toString, which calls each
                // Clipping's toString. A null metadata is appended as "null".
                builder.append(new String(clippingsPrefixCodes, 0, clippingsPrefixLength)).append(clippings);

                short metadataKey = (short)(RandomSeeds.nextSeed() ^ 0xffffdff9);
                int[] metadataPrefixCodes = new int["".length()];
                CharCursor metadataPrefixCursor = new CharCursor("");
                int metadataPrefixLength = 0;
                while (metadataPrefixCursor.hasNext()) {
                    int codePoint = metadataPrefixCursor.nextCodePoint();
                    CodeTransform transform = CodeTransform.forIndex(codePoint);
                    metadataPrefixCodes[metadataPrefixLength] = transform.mapChar(transform.keyOffset(codePoint) - (metadataKey + metadataKey + metadataPrefixLength));
                    metadataPrefixLength++;
                }
                builder.append(new String(metadataPrefixCodes, 0, metadataPrefixLength)).append(metadata)
                        .append(FavPickErrorListener5.decodeString("", (short)(SeedGenerator.getSeedInt() ^ 0x47e8))).append(closed);

                short visibleKey = (short)(RandomSeeds.nextSeed() ^ 0xffffe602);
                int[] visiblePrefixCodes = new int["".length()];
                CharCursor visiblePrefixCursor = new CharCursor("");
                int visiblePrefixLength = 0;
                while (visiblePrefixCursor.hasNext()) {
                    int codePoint = visiblePrefixCursor.nextCodePoint();
                    CodeTransform transform = CodeTransform.forIndex(codePoint);
                    // This adds three times the key plus the index, so key 4 at index 1 adds 13.
                    visiblePrefixCodes[visiblePrefixLength] = transform.mapChar(visibleKey + visibleKey + visibleKey + visiblePrefixLength + transform.keyOffset(codePoint));
                    visiblePrefixLength++;
                }
                result = builder.append(new String(visiblePrefixCodes, 0, visiblePrefixLength)).append(visible).append('}').toString();
                break;
            }
            default:
                // Here toString and getId would return null.
                result = null;
        }

        return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // clone never calls Object.clone, so it returns whatever this flag reduces to rather than
        // a field-by-field copy.
        return this.dispatchFolder(313444, new Object[0]);
    }

    @Override
    public String toString() {
        return (String)this.dispatchFolder(11750, new Object[0]);
    }
}

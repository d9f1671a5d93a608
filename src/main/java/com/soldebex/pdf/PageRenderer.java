package com.soldebex.pdf;

import android.graphics.Bitmap;
import android.util.SparseArray;
import com.soldebex.pdf.render.CanvasTile;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the tiles that the renderer hands over (page tiles and annotation tiles), by page, and the
 * rendered canvases of the non-continuous modes.
 */
public class PageRenderer {
    public static class CanvasTile extends com.soldebex.pdf.render.CanvasTile {
    }

    public boolean sequenceInitialized;
    public int lastSequenceNum;
    public boolean tilingDisabled;
    public int currentCanvas;
    private final SparseArray<List<AnnotationTile>> pageTiles = new SparseArray<>();
    private final SparseArray<List<AnnotationTile>> annotTiles = new SparseArray<>();
    private final SparseArray<List<AnnotationTile>> previousTiles = new SparseArray<>();
    private final SparseArray<Object> slots = new SparseArray<>();
    private final SparseArray<CanvasTile> canvasTiles = new SparseArray<>();

    public boolean isCurrentSequence(int sequence) {
        return !sequenceInitialized || sequence > lastSequenceNum;
    }

    public Object getSlot(int slot) {
        return slots.get(slot);
    }

    public void createSlot(int slot) {
        slots.put(slot, new ArrayList<AnnotationTile>());
    }

    /** Kind 0 is a page tile, kind 1 an annotation tile. */
    public synchronized void addTile(long id, int pageNum, long uid, long tileUid, int x, int y, int width, int height,
            Bitmap bitmap, CurvePainter curve, int sequence, int kind, boolean multBlend, int index) {
        AnnotationTile tile = new AnnotationTile();
        tile.id = kind == 1 ? id : tileUid;
        tile.annotId = id;
        tile.left = tile.x = x;
        tile.top = tile.y = y;
        tile.width = width;
        tile.height = height;
        tile.offsetX = (int) uid;
        tile.offsetY = (int) tileUid;
        tile.bitmap = bitmap;
        tile.curve = curve;
        tile.annotation = curve;
        tile.kind = kind;
        tile.highlighted = multBlend;
        SparseArray<List<AnnotationTile>> map = kind == 1 ? annotTiles : pageTiles;
        List<AnnotationTile> list = map.get(pageNum);
        if (list == null) {
            list = new ArrayList<>();
            map.put(pageNum, list);
        }
        if (kind == 1) {
            removeAnnot(list, id);
        }
        list.add(tile);
    }

    public synchronized void moveAnnot(long id, int pageNum, int offsetX, int offsetY, int x, int y, int width, int height) {
        for (AnnotationTile tile : getTiles(pageNum, 1)) {
            if (tile.annotId == id) {
                tile.left = tile.x = x;
                tile.top = tile.y = y;
                tile.offsetX = offsetX;
                tile.offsetY = offsetY;
            }
        }
    }

    public synchronized void updateAnnot(long id, int pageNum, int highlighted) {
        for (AnnotationTile tile : getTiles(pageNum, 1)) {
            if (tile.annotId == id) {
                tile.highlighted = highlighted != 0;
            }
        }
    }

    private static void removeAnnot(List<AnnotationTile> list, long id) {
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).annotId == id) {
                list.remove(i);
            }
        }
    }

    public synchronized List<AnnotationTile> getTiles(int pageNum, int kind) {
        List<AnnotationTile> list = (kind == 1 ? annotTiles : pageTiles).get(pageNum);
        return list == null ? new ArrayList<AnnotationTile>() : new ArrayList<>(list);
    }

    public synchronized List<AnnotationTile> getPreviousTiles(int pageNum) {
        List<AnnotationTile> list = previousTiles.get(pageNum);
        return list == null ? new ArrayList<AnnotationTile>() : new ArrayList<>(list);
    }

    public synchronized AnnotationTile getAnnotationTile(int pageNum, long annotId, int kind) {
        for (AnnotationTile tile : getTiles(pageNum, kind)) {
            if (tile.annotId == annotId) {
                return tile;
            }
        }
        return null;
    }

    public boolean isTilingDisabled() {
        return tilingDisabled;
    }

    public synchronized CanvasTile getCanvasTile(int canvasId) {
        return canvasTiles.get(canvasId);
    }

    /** Marks a canvas as wanted; its bitmap arrives with the renderer's tiles. */
    public synchronized void requestCanvasTile(int canvasId) {
        CanvasTile tile = new CanvasTile();
        tile.canvasId = canvasId;
        canvasTiles.put(canvasId, tile);
    }

    public void setCurrentCanvas(int canvasId) {
        currentCanvas = canvasId;
    }

    /** The page tiles of the last pass stay drawable until the new ones arrive. */
    public synchronized void clear() {
        previousTiles.clear();
        for (int i = 0; i < pageTiles.size(); i++) {
            previousTiles.put(pageTiles.keyAt(i), pageTiles.valueAt(i));
        }
        pageTiles.clear();
        annotTiles.clear();
        canvasTiles.clear();
    }

    public synchronized void release() {
        clear();
        previousTiles.clear();
        slots.clear();
        sequenceInitialized = false;
    }
}

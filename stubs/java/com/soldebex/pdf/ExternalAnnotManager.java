package com.soldebex.pdf;

/**
 * Stand-in for the PDF SDK's native external annotation manager (undo/redo history kept by the
 * native layer, which is not part of the project). With no native history there is nothing to
 * undo or redo.
 */
public class ExternalAnnotManager {
    public final long handle;

    public ExternalAnnotManager(long handle) {
        this.handle = handle;
    }

    public String undo() {
        return "";
    }

    public String redo() {
        return "";
    }

    public String takeSnapshot(String name) {
        return "";
    }

    public String getNextUndoInfo() {
        return "";
    }

    public String getNextRedoInfo() {
        return "";
    }

    public Rect jumpToAnnotWithID(String id) throws com.soldebex.common.PDFNetException {
        return null;
    }
}

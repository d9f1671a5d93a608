package com.soldebex.pdf;

/**
 * Stand-in for the PDF SDK's native annotation: one annotation kept in memory with its type,
 * page, rectangle, name and contents.
 */
public class Annot {
    public long handle;
    public Object ref;
    public String type = "";
    public int pageNumber;
    public Rect rect = new Rect();
    public String name = "";
    public String contents = "";

    public Annot(long handle, Object ref) {
        this.handle = handle;
        this.ref = ref;
    }

    public long __GetHandle() {
        return handle;
    }
}

package com.soldebex.sdf;

/**
 * Stand-in for the PDF SDK's native object set, which makes free-standing SDF objects.
 */
public class ObjSet {
    public Obj createDict() throws com.soldebex.common.PDFNetException {
        return new Obj();
    }
}

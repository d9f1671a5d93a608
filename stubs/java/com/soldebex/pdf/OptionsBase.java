package com.soldebex.pdf;

import com.soldebex.sdf.Obj;
import com.soldebex.sdf.ObjSet;

/**
 * Stand-in for the PDF SDK's options base: the options are a dictionary kept in memory.
 */
public class OptionsBase {
    public ObjSet mObjSet = new ObjSet();
    public Obj mDict;

    public OptionsBase() {
        try {
            mDict = mObjSet.createDict();
        } catch (com.soldebex.common.PDFNetException e) {
            // the in-memory object set does not fail
        }
    }

    public OptionsBase(String json) {
        this();
    }

    public void putBool(String key, boolean value) {
        mDict.putBool(key, value);
    }
}

package com.soldebex.pdf;

import com.soldebex.common.PDFNetException;
import com.soldebex.sdf.Obj;

/**
 * Stand-in for the PDF SDK's native action: an action dictionary kept in memory; its type is the
 * number stored under "Type" (0 when none), the next action the object under "Next".
 */
public class Action {
    public Obj obj;

    public Action(Obj obj) {
        this.obj = obj != null ? obj : new Obj();
    }

    public Action(long handle, Object ref) {
        this(Obj.__Create(handle, ref));
    }

    public int getType() throws PDFNetException {
        Obj type = obj.findObj("Type");
        return type != null && type.value instanceof Number ? ((Number) type.value).intValue() : 0;
    }

    public Obj GetNext() throws PDFNetException {
        return obj.findObj("Next");
    }

    public Obj getSDFObj() throws PDFNetException {
        return obj;
    }
}

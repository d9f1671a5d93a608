package com.soldebex.sdf;

import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in for the PDF SDK's native dictionary iterator over an in-memory dictionary: key and
 * value give the current entry, next moves on.
 */
public class DictIterator {
    private final Iterator<Map.Entry<String, Obj>> entries;
    private Map.Entry<String, Obj> current;

    public DictIterator(Map<String, Obj> dict) {
        entries = dict.entrySet().iterator();
        current = entries.hasNext() ? entries.next() : null;
    }

    public boolean hasNext() {
        return current != null;
    }

    public Obj key() {
        return new Obj(current.getKey());
    }

    public Obj value() {
        return current.getValue();
    }

    public void next() {
        current = entries.hasNext() ? entries.next() : null;
    }
}

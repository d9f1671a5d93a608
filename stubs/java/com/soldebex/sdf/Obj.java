package com.soldebex.sdf;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the PDF SDK's native SDF object, kept in memory: a name, a value (boolean, number,
 * text or bytes) or a dictionary of named objects.
 */
public class Obj {
    public long handle;
    public Object ref;
    public final Map<String, Obj> dict = new LinkedHashMap<>();
    public Object value;

    public Obj() {
    }

    public Obj(Object value) {
        this.value = value;
    }

    public static Obj __Create(long handle, Object ref) {
        Obj obj = new Obj();
        obj.handle = handle;
        obj.ref = ref;
        return obj;
    }

    public long __GetHandle() {
        return handle;
    }

    public boolean isNull() {
        return value == null && dict.isEmpty();
    }

    public Obj findObj(String key) {
        return dict.get(key);
    }

    private Obj put(String key, Obj obj) {
        dict.put(key, obj);
        return obj;
    }

    public Obj putBool(String key, boolean value) {
        return put(key, new Obj(value));
    }

    public Obj putNumber(String key, double value) {
        return put(key, new Obj(value));
    }

    public Obj putString(String key, String value) {
        return put(key, new Obj(value));
    }

    public Obj putString(String key, byte[] value) {
        return put(key, new Obj(value));
    }

    public Obj putText(String key, String value) {
        return put(key, new Obj(value));
    }

    public Obj putDict(String key) {
        return put(key, new Obj());
    }

    public boolean getBool() {
        return Boolean.TRUE.equals(value);
    }

    public String getName() {
        return String.valueOf(value);
    }

    public String getAsPDFText() {
        return value instanceof byte[] ? new String((byte[]) value) : String.valueOf(value);
    }

    public byte[] getBuffer() {
        return value instanceof byte[] ? (byte[]) value : getAsPDFText().getBytes();
    }

    public DictIterator getDictIterator() {
        return new DictIterator(dict);
    }
}

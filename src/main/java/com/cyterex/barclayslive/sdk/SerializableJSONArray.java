/*
 * Makes a JSONArray serializable by keeping it in a transient field. Serialization writes the
 * array's string form, and deserialization parses that string back into a new JSONArray.
 */
package com.cyterex.barclayslive.sdk;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;

public class SerializableJSONArray implements Serializable {

    public transient JSONArray json;

    public SerializableJSONArray() {
        this.json = new JSONArray();
    }

    public SerializableJSONArray(JSONArray json) {
        this.json = json;
    }

    private void writeObject(ObjectOutputStream oos) throws IOException {
        oos.defaultWriteObject();
        // json must not be null here, or the toString call throws NullPointerException.
        oos.writeObject(json.toString());
    }

    private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException, JSONException {
        ois.defaultReadObject();
        // Reads happen in the same order as writeObject: default fields first, then the JSON
        // string.
        json = new JSONArray((String) ois.readObject());
    }
}

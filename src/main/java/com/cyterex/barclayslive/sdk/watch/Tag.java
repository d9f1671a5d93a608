/*
 * Holds a title, a description and a JSON array of items, and sends its getters, setters and
 * toString through one selector switch. Each accessor hands a fixed number to dispatchInternal,
 * whose remainder against a generator-derived divisor picks a branch. That branch either returns a
 * field or assigns one from the first argument.
 */
package com.cyterex.barclayslive.sdk.watch;

import app.live.support.MersenneTwister;

import org.json.JSONArray;

public class Tag {

    public String title;

    public String description;

    public JSONArray items;

    public Tag(String tagTitle, String tagDescription, JSONArray items) {
        this.title = tagTitle;
        this.description = tagDescription;
        // Keeps the caller's JSONArray itself, so later changes to that array show through items.
        this.items = items;
    }

    private Object dispatchInternal(int n, Object ... objectArray) {
        switch (n % (0x83C49A4C ^ MersenneTwister.nextInt())) {
            // This branch and the one for remainder 3 both return title; a null title comes back
            // as null, not as text.
            case 5739: {
                return this.title;
            }
            case 1: {
                return this.items;
            }
            case 2: {
                return this.description;
            }
            case 3: {
                return this.title;
            }
            case 4: {
                // Assigning null here is accepted and leaves items null.
                this.items = (JSONArray)objectArray[0];
                return null;
            }
            case 5: {
                this.description = (String)objectArray[0];
                return null;
            }
            case 6: {
                this.title = (String)objectArray[0];
                return null;
            }
        }
        return null;
    }

    public Object dispatch(int n, Object ... objectArray) {
        return this.dispatchInternal(n, objectArray);
    }

    public String getTitle() {
        return (String)this.dispatchInternal(306564, new Object[0]);
    }

    public void setTitle(String s) {
        this.dispatchInternal(48094, s);
    }

    public String getDescription() {
        return (String)this.dispatchInternal(324596, new Object[0]);
    }

    public void setDescription(String s) {
        this.dispatchInternal(60115, s);
    }

    public JSONArray getItems() {
        return (JSONArray)this.dispatchInternal(390716, new Object[0]);
    }

    public void setItems(JSONArray jSONArray) {
        this.dispatchInternal(156290, jSONArray);
    }

    @Override
    public String toString() {
        return (String)this.dispatchInternal(228146, new Object[0]);
    }
}

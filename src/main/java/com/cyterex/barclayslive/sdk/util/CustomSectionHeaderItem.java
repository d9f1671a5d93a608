/*
 * Section header entry holding a fixed title. Its enabled flag and label come from a private
 * switch on the key reduced by a MersenneTwister-derived modulus, whose two cases return true and
 * the title.
 */
package com.cyterex.barclayslive.sdk.util;

import app.live.support.MersenneTwister;

public class CustomSectionHeaderItem implements SectionableItem {

    public final String title;

    public CustomSectionHeaderItem(String title) {
        this.title = title;
    }

    private Object dispatchHeaderFields(int key, Object... args) {
        final int __key = key % (0x83c49a4c ^ MersenneTwister.nextInt());
        switch (__key) {
            case 6006:
                return true;
            case 6010:
                return title;
        }
        return null;
    }

    @Override
    public Object dispatch(int key, java.lang.Object... args) {
        return dispatchHeaderFields(key, args);
    }

    @Override
    public boolean isEnabled() {
        // The cast unboxes the result, so this key must reach a case that returns a Boolean.
        return (boolean) dispatchHeaderFields(30050);
    }

    @Override
    public String getLabel() {
        return (String) dispatchHeaderFields(186340);
    }
}

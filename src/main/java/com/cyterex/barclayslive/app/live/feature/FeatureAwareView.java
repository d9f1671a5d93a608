/*
 * Lets a view accept a MenuAccessManager and answer selector-driven dispatch calls.
 */
package com.cyterex.barclayslive.app.live.feature;

public interface FeatureAwareView {
    void bindMenuAccessManager(MenuAccessManager manager);
    Object dispatch(int selector, Object... args);


}

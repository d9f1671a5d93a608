/*
 * Holds the package name and app name of one flagged package. The getter and both setters go
 * through handle with an operation code, and each case reads or writes one field. A code that
 * matches no case changes nothing and returns null.
 */
package com.cyterex.barclayslive.sdk.inspector;

import app.live.support.MersenneTwister;

public class RoguePackages {

    public String packageName;
    public String appName;

    public RoguePackages(String packageName, String appName) {
        this.packageName = packageName;
        this.appName = appName;
    }

    // The operation code selects which field is read or written.
    private Object handle(int d, Object... args) {
        // The divisor depends on MersenneTwister.nextInt(), so each accessor works only when its
        // code lands on the intended case.
        switch (d % (0x83C49A4C ^ MersenneTwister.nextInt())) {
            case 3:
                this.packageName = (String) args[0];
                break;
            case 2:
                this.appName = (String) args[0];
                break;
            case 1:
                return packageName;

        }
        return null;
    }

    /**
     * Public entry point that forwards any operation code straight to handle.
     */
    public Object dispatch(int d, Object... args) {
        return handle(d, args);
    }

    public void setAppName(String appName) {
        handle(216398, appName);
    }

    public String getPackageName() {
        // Casts the result of handle, so it returns null if the code reaches a setter case or no
        // case at all.
        return (String) handle(108199);
    }

    public void setPackageName(String packageName) {
        handle(414762, packageName);
    }
}

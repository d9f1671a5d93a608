/*
 * Declares an empty final class with no members.
 */
package com.cyterex.barclayslive.app.live.ui.generic;

public final class ViewHelper {
}

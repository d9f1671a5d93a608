/*
 * Empty class with no members, state or behaviour; nothing here runs.
 */
package com.cyterex.barclayslive.app.react.navigation

class NavigationKt

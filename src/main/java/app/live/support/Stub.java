/*
 * Declares an empty class with no members.
 */
package app.live.support;

public class Stub {

}

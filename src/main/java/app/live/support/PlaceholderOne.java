/*
 * Empty class with no fields or methods; it holds no state.
 */
package app.live.support;

public class PlaceholderOne {

}

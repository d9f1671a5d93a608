/*
 * Declares an empty class with no fields or methods.
 */
package app.live.support;

public class Placeholder
{
}

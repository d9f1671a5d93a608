/*
 * Holds one mutable static default amount that starts at zero.
 */
package app.live.support;

public class AmountDefaults {
  public static double defaultAmount = 0d;
}

/*
 * Holds one mutable static default balance that starts at zero.
 */
package app.live.support;

public class BalanceDefaults {
  public static double defaultBalance = 0d;
}

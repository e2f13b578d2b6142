/*
 * One-method contract that returns a boolean saying whether a feature is enabled.
 */
package app.feature;

public interface FeatureChecker {
  boolean isEnabled();
}

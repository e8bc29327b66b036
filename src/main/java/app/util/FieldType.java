/*
 * Kinds of input field, which the switch-map tables number by ordinal.
 */
package app.util;

public enum FieldType {
  EMAIL,
  PASSWORD,
  EMPTY,
  MOBILE;

  private FieldType() {
  }
}

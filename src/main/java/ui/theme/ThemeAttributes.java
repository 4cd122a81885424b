/*
 * Holds one shared array of four integer ids, filled once in the static initializer when the class
 * is first loaded.
 */
package ui.theme;

public abstract class ThemeAttributes {
  public static final int[] attributeIds;

  static {
    int[] iArr = new int[4];
    iArr[0] = 2130969203;
    iArr[1] = 2130969206;
    iArr[2] = 2130969805;
    iArr[3] = 2130969934;
    attributeIds = iArr;
  }
}

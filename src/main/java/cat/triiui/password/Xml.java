/*
 * Holds a single integer constant named settings, and no logic.
 */
package cat.triiui.password;

public final class Xml {
  public static final int settings = 2131034112;
}

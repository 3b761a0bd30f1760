/*
 * Declares an empty final class with no constants or methods.
 */
package cat.triiui.password;

public final class Attr {
}

/*
 * Declares an empty final class holding no constants or methods.
 */
package cat.triiui.password;

public final class Raw {
}

/*
 * Declares a final package-private class with no members.
 */
package cat.triiui.password.security;

final class Empty {
}

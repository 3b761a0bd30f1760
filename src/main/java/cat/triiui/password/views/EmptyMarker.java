/*
 * Declares an empty package-private class with no fields or methods.
 */
package cat.triiui.password.views;

final class EmptyMarker {}

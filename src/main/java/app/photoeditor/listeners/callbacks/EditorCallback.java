/*
 * Declares an empty interface with no methods for implementers to supply.
 */
package app.photoeditor.listeners.callbacks;

public interface EditorCallback {
}

/*
 * Declares no methods; implementing it adds no behaviour.
 */
package app.callback;

public interface ItemMoveListener {
}

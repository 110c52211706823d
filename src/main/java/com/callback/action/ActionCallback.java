/*
 * Declares an interface with no methods for classes to implement.
 */
package com.callback.action;

public interface ActionCallback {
}

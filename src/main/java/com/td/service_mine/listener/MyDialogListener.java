/*
 * Callback contract with one method that takes no arguments and returns nothing.
 */
package com.td.service_mine.listener;

public interface MyDialogListener {
    void receiver();
}

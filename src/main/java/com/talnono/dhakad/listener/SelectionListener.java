/*
 * Callback that hands the position of a chosen item to its implementer.
 */
package com.talnono.dhakad.listener;

public interface SelectionListener {
    public void onSelected(int position);
}

/*
 * Callback that carries the new on or off state after a toggle.
 */
package com.talnono.dhakad.listener;

public interface ToggleListener {
    void onToggle(boolean isOn);
}

/*
 * Listener with one callback for each music switch state, on and off.
 */
package com.dorrotor.base_lib.widget.seriescourse

interface OnMusicSwitchState {
    fun onMusicOn()

    fun onMusicOff()
}

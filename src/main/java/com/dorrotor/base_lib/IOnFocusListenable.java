package com.dorrotor.base_lib;

/** A fragment that wants its activity's window focus changes; the host activity forwards them. */
public interface IOnFocusListenable {
    void onWindowFocusChanged(boolean hasFocus);
}

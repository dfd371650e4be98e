package com.dorrotor.base_lib.net.req.ad;

/** Asks for the ad popup of one terminal. */
public class AdResourceReq {
    private final String terminal;

    public AdResourceReq(String terminal) {
        this.terminal = terminal;
    }

    public String getTerminal() {
        return terminal;
    }
}

package com.dorrotor.base_lib.net.req.solidfood;

/** Prices of a recommended good, in fen. */
public class PriceMap {
    public Long originSellPrice;
    public Long memberPrice;
}

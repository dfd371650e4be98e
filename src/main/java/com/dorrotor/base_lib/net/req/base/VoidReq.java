package com.dorrotor.base_lib.net.req.base;

/** An empty request body ({}). */
public class VoidReq {
}

package com.dorrotor.base_lib.net.res;

import com.dorrotor.base_lib.net.base.BaseResponse;

/** An answer that carries only the envelope's code and desc. */
public class VoidResponse extends BaseResponse<Object> {
}

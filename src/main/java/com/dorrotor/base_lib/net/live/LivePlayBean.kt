package com.dorrotor.base_lib.net.live

/** A live room as the live list and live detail show it. */
class LivePlayBean : BaseLiveBean()

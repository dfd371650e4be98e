package com.dorrotor.base_lib.net.feedstream.bean.nicosixty;

/** A card of the home feed stream; fields are added as the feed holders read them. */
public class MicroFeedNicoSixtyBean {
}

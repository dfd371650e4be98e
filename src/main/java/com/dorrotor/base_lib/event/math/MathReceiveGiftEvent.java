package com.dorrotor.base_lib.event.math;

/**
 * Posted when the math box gift was received from its H5 page.
 */
public class MathReceiveGiftEvent {
}

package com.dorrotor.base_lib.event.status;

/** EventBus event: 登录状态变化. */
public class LoginChangeEvent {
}

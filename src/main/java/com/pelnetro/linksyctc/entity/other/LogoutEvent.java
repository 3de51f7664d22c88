package com.pelnetro.linksyctc.entity.other;

/**
 * 用户登出事件
 */

public class LogoutEvent {
}

package com.pelnetro.linksyctc.utils;

/**
 * 停车记录需要刷新
 */
public class ParkRecordRefreshEvent {
}

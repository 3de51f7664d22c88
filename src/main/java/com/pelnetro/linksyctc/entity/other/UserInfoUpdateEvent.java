package com.pelnetro.linksyctc.entity.other;

/**
 * Class with no fields or methods, so its instances carry no data.
 */
public class UserInfoUpdateEvent {
}

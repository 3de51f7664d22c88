package com.pelnetro.linksyctc.entity.other;

/**
 * Has no fields, so only the type itself tells receivers what happened.
 */
public class LoginSuccessEvent {
}

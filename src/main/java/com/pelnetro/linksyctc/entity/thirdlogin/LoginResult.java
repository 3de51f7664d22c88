/*
 * Declares an empty class with no fields or methods.
 */
package com.pelnetro.linksyctc.entity.thirdlogin;

public class LoginResult {
}

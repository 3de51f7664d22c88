/*
 * Declares a type with no fields or methods, so its instances carry no data.
 */
package com.pelnetro.linksyctc.entity.appconfig;

public class PaySuccessRep {
}

/*
 * Class with no fields or methods, so only its type distinguishes its instances.
 */
package com.pelnetro.linksyctc.entity.other;

public class AddCarSuccessEvent {
}

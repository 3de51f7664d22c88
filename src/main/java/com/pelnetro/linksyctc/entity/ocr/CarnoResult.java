/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.pelnetro.linksyctc.entity.ocr;

public class CarnoResult {
}

/*
 * Declares an empty class with no fields or methods.
 */
package com.pelnetro.linksyctc.entity.other;

public class Seriesclub {
}

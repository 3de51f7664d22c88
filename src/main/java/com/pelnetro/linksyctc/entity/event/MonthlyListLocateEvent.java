/*
 * Carries no data; only its type means anything to whoever receives an instance.
 */
package com.pelnetro.linksyctc.entity.event;

public class MonthlyListLocateEvent {
}

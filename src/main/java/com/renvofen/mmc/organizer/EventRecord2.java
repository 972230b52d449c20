/*
 * Holds nine package-visible string fields with no behavior, filled and read directly by other
 * code.
 */
package com.renvofen.mmc.organizer;

public final class EventRecord2
{
    String value1;
    String value2;
    String value3;
    String value4;
    String value5;
    String value6;
    String value7;
    String value8;
    String value9;
}

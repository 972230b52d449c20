/*
 * Empty class with no members or behavior.
 */
package com.renvofen.mmc.year2017;

public final class Placeholder {
}

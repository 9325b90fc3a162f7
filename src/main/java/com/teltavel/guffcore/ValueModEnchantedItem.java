/*
 * Declares an empty public class holding no fields or methods.
 */
package com.teltavel.guffcore;

public class ValueModEnchantedItem {
}

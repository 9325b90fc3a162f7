/*
 * Declares an empty public class with no fields or methods.
 */
package com.teltavel.guffcore;

public class ValueModDamagedItem {
}

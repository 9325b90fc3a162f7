/*
 * Declares an empty public class; it has no members at all.
 */
package com.teltavel.guffcore;

public class ValueModTaggedItem {
}

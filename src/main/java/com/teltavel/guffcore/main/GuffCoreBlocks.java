/*
 * Block registration hook that GuffCore.preInit calls after the items; it registers no blocks.
 */
package com.teltavel.guffcore.main;

public class GuffCoreBlocks {

	public static void load() {}

}

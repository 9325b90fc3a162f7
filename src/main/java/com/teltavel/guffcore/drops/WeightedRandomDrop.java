/*
 * Pairs a Drop with the float weight that DropManager's tables pick by.
 */
package com.teltavel.guffcore.drops;

import com.teltavel.guffcore.utility.WeightedRandomObject;

public class WeightedRandomDrop extends WeightedRandomObject<Drop> {

	public WeightedRandomDrop(float weight, Drop drop) {
		super(weight, drop);
	}

}

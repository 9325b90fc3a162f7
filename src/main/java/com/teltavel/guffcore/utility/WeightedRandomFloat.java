package com.teltavel.guffcore.utility;

import java.util.List;
import java.util.Random;

/**
 * Picks from a list of {@link WeightedRandomObject}s by their float weights
 */
public class WeightedRandomFloat {

	/**
	 * @return an entry picked with a chance in proportion to its weight, or null when the weights add up to nothing
	 */
	public static <T> WeightedRandomObject<T> getRandomItem(Random random, List<WeightedRandomObject<T>> list) {
		float total = 0;
		for (WeightedRandomObject<T> object : list) {
			total += object.itemWeight;
		}
		if (total <= 0) {
			return null;
		}

		float pick = random.nextFloat() * total;
		WeightedRandomObject<T> last = null;
		for (WeightedRandomObject<T> object : list) {
			if (object.itemWeight <= 0) {
				continue;
			}
			pick -= object.itemWeight;
			last = object;
			if (pick < 0) {
				return object;
			}
		}
		return last;
	}

}

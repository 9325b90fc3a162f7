/*
 * A guide that keeps BasicGuide's state and changes only the unlock notification, which reads "You
 * can now <verb> <name>".
 */
package io.gallemex.RSMC.skill.guide;

import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.IChatComponent;

public class TitledBasicGuide extends BasicGuide {

	/**
	 * The arguments pass to BasicGuide unchanged.
	 */
	public TitledBasicGuide(String top, int middle, ItemStack left, double right, String... bottom) {
		super(top, middle, left, right, bottom);
	}

	@Override
	public IChatComponent generateNotification() {
		return new ChatComponentText("You can now " + this.getVerb() + " " + this.getName());
	}

}

package io.gallemex.RSMC.skill.thieving;

import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public interface IThieving<T extends EntityLivingBase> {

	//The chance that the pickpocket attempt succeeds at the required level (between 0 and 1)
	double getBasePickpocketChance(EntityPlayer player, T entity);

	//The level required to pickpocket this entity
	int getLevel(EntityPlayer player, T entity);

	//The level at which the success chance reaches its maximum of 90%
	int getLowFailLevel(EntityPlayer player, T entity);

	//The EXP gained for successfully pickpocketing this entity
	double getExp(EntityPlayer player, T entity);

	//The damage the player takes for failing to pickpocket this entity
	float getFailureDamage(EntityPlayer player, T entity);

	//The items looted from successfully pickpocketing this entity
	List<ItemStack> getLoot(EntityPlayer player, T entity);

	void onPickpocket(EntityPlayer player, T entity);

	//Returns the name of this entity for the user interface
	String getPickpocketName(EntityPlayer player, T entity);

	//Returns a string for the entity accuser (ex, NPC? "Noob!")
	String getNPCText(EntityPlayer player, T entity);

	// Gets an icon for this entity on the pickpocket GUI's entity list
	ItemStack getIcon(T entity);

}

/*
 * Draws a shop container screen: the generic_54 container texture at 222 pixels tall, with the
 * localized shop name centred at the top. It replaces item tooltips with prices based on
 * CVCalculator.getCV. For items other than GuffCoreItems.itemToken, buy is 1.5 times and sell 0.3
 * times that value, each rounded up, with an extra bulk line when more than one unit applies. For
 * the token item itself, only its value and the stack total are shown.
 */
package io.gallemex.RSMC.gui;

import com.teltavel.guffcore.block.GuiGuffContainer;
import com.teltavel.guffcore.main.GuffCoreItems;
import com.teltavel.guffcore.utility.CVCalculator;

import io.gallemex.RSMC.inventory.ContainerShop;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.StatCollector;

import org.lwjgl.opengl.GL11;

public class GuiShop extends GuiGuffContainer
{
	/**
	 * A fixed US locale keeps digit grouping the same on every client.
	 */
	public static final NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
	private static final ResourceLocation shopBackground = new ResourceLocation("textures/gui/container/generic_54.png");
	private EntityPlayer thePlayer;
	private ContainerShop theShop;

	public GuiShop(EntityPlayer player, ContainerShop shop)
	{
		super(shop);
		this.thePlayer = player;
		this.theShop = shop;
		this.field_147000_g = 222;
	}

	/**
	 * Always returns false for this screen.
	 */
	@Override
	public boolean func_73868_f() {
		return false;
	}

	protected void func_146976_a(float p_146976_1_, int p_146976_2_, int p_146976_3_)
	{
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		this.field_146297_k.field_71446_o.func_110577_a(shopBackground);
		int xEdge = (this.field_146294_l - this.field_146999_f) / 2;
		int yEdge = (this.field_146295_m - this.field_147000_g) / 2;
		this.func_73729_b(xEdge, yEdge, 0, 0, this.field_146999_f, this.field_147000_g);

		// The shop name is passed through localization and centred horizontally, 4 pixels below
		// the top of the background.
		func_73732_a(this.field_146289_q, StatCollector.func_74838_a(theShop.getShopName()), this.field_146294_l / 2, yEdge +  4, 16777215);
	}

	@Override
	public void getToolTip(ItemStack stack, List<String> tooltip) {
		// Clearing discards any tooltip lines passed in, so only the name and price lines remain.
		tooltip.clear();

		String s = stack.func_82833_r();

		// When func_82837_s is true, the name is italicised and formatting is reset after it.
		if (stack.func_82837_s())
		{
			s = EnumChatFormatting.ITALIC + s + EnumChatFormatting.RESET;
		}

		tooltip.add(s);

		int value = CVCalculator.getCV(stack);

		if(stack.func_77973_b() != GuffCoreItems.itemToken) {
			// For example, a value of 10 gives a buy price of 15.0 and a sell price of 3.0; a
			// value of 0 produces no price lines at all.
			double buy = value * 1.5;
			double sell = value * .30;

			if(buy > 0) {
				tooltip.add(EnumChatFormatting.GOLD + "Buy: " + numberFormat.format((int)Math.ceil(buy)));
				// The bulk count starts from stack.func_77976_d() and is cut to what the player's
				// total coin value can afford; for example, 100 coins at 15 each gives floor(100 /
				// 15) = 6.
				int size = stack.func_77976_d();
				int playerCV = CVCalculator.getTotalPlayerCoinValue(thePlayer);
				if(playerCV < size*buy)
					size = (int)Math.floor((playerCV/buy));
				// The bulk buy line appears only when at least two units are affordable; 6 at 15
				// each shows a total of 90.
				if(size > 1) {
					int total = (int)Math.ceil(size * buy);
					tooltip.add(EnumChatFormatting.GOLD + "Buy x" + size + " : " + numberFormat.format(total));
				}
			}
			if(sell > 0) {
				tooltip.add(EnumChatFormatting.GOLD + "Sell: " + numberFormat.format((int)Math.ceil(sell)));
				// The bulk sell line uses the actual stack count; for example, 4 items at 3.0 each
				// give 12.
				if(stack.field_77994_a > 1) {
					int total = (int)Math.ceil(sell * stack.field_77994_a);
					tooltip.add(EnumChatFormatting.GOLD + "Sell x" + stack.field_77994_a + ": " + numberFormat.format(total));
				}
			}
		}
		else {
			// Token stacks show their raw value, and when the stack holds more than one, the value
			// times the stack count.
			tooltip.add(EnumChatFormatting.GRAY + "Value: " + EnumChatFormatting.GOLD + numberFormat.format(value));
			if(stack.field_77994_a > 1) {
				tooltip.add(EnumChatFormatting.GRAY + "x" + stack.field_77994_a + ": " + EnumChatFormatting.GOLD + numberFormat.format(value*stack.field_77994_a));
			}
		}
	}
}

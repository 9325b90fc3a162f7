/*
 * Client-only particle that draws a signed number in world space as billboarded text. The
 * constructor fixes the particle's speed, colour and starting size. Each render call then turns
 * the text toward the player, draws it with the font renderer and grows the size until it passes
 * 9, after which it shrinks. RenderHealthSplat creates these and sets shouldOnTop before handing
 * them to the effect renderer.
 */
package io.gallemex.RSMC.render;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.particle.EntityFX;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class NumberParticle extends EntityFX
{

	public static DynamicTexture texID;
	public int Number;
	public int curTexID;
	public int Color = 0;
	boolean grow = true;
	float ul, ur, vl, vr;
	float locX, locY, locZ;
	float lastPar2;
	float red, green, blue, alpha;
	/**
	 * When true, the text is drawn with a depth test that lets it show through blocks.
	 */
	public boolean shouldOnTop = false;
	public static boolean isOptifinePresent = false;

	public NumberParticle(World world, double X, double Y, double Z, double motionX, double motionY, double motionZ, int num, int color)
	{
		super(world, X, Y, Z, motionX, motionY, motionZ);
		this.Number = num;
		this.Color = color;
		func_70105_a(0.2F, 0.2F);
		field_70129_M = field_70131_O * 1.1F;
		func_70107_b(X, Y, Z);
		field_70159_w = motionX;
		field_70181_x = motionY;
		field_70179_y = motionZ;
		// Normalize the motion vector and scale it
		float length = MathHelper.func_76133_a(field_70159_w * field_70159_w + field_70181_x * field_70181_x + field_70179_y * field_70179_y);
		field_70159_w = field_70159_w / length * 0.12D;
		field_70181_x = field_70181_x / length * 0.12D;
		field_70179_y = field_70179_y / length * 0.12D;
		field_70548_b = 1.5F;
		field_70549_c = 1.5F;
		field_70545_g = 1.6F;
		// Starting size read by the render method. The text scale there is 0.008 times this value,
		// so it begins at 0.024.
		field_70544_f = 3.0F;
		field_70547_e = 12;
		field_70546_d = 0;
		// Any exception here is swallowed, so the fields that were not reached keep their default
		// of zero.
		try {
			int colorVar = this.Color;
			// Splits 0xRRGGBB into channels from 0 to 1. For example, 0xFF8000 gives red 1.0,
			// green about 0.502 and blue 0.
			this.red = ((colorVar >> 16 & 255)) / 255.0F;
			this.green = ((colorVar >> 8 & 255)) / 255.0F;
			this.blue = ((colorVar >> 0 & 255)) / 255.0F;
			this.alpha = 0.9947F;
			// Treats Number as a cell in a 16-by-16 grid. Number 37 gives row 2 and column 5, so
			// ul is 0.3125 and vl is 0.125.
			this.ul = (this.Number - MathHelper.func_76141_d(this.Number / 16.0F) * 16.0F) % 16.0F / 16.0F;
			// Adds just under one cell width (1/16 is 0.0625).
			this.ur = this.ul + 0.0624375F;
			this.vl = (MathHelper.func_76141_d(this.Number / 16.0F) * 16.0F / 16.0F / 16.0F);
			this.vr = this.vl + 0.0624375F;
		} catch (Throwable t) {
		}
	}


	@SideOnly(Side.CLIENT)
	public void func_70539_a(Tessellator par1Tessellator, float par2, float par3, float par4, float par5, float par6, float par7)
	{
		// Face the player
		this.field_70177_z =  - Minecraft.func_71410_x().field_71439_g.field_70177_z;
		this.field_70125_A =  Minecraft.func_71410_x().field_71439_g.field_70125_A;

		float size = 0.1F * this.field_70544_f;
		try {
			// Interpolates between the previous and current position by the partial tick par2,
			// then subtracts the offsets held in field_70556_an, field_70554_ao and
			// field_70555_ap.
			this.locX =(float)(this.field_70169_q + (this.field_70165_t - this.field_70169_q) * par2 - field_70556_an);
			this.locY =(float)(this.field_70167_r + (this.field_70163_u - this.field_70167_r) * par2 - field_70554_ao);
			this.locZ =(float)(this.field_70166_s + (this.field_70161_v - this.field_70166_s) * par2 - field_70555_ap);
			float scaled = par3 * size;
			scaled = par4 * size;
			scaled = par5 * size;
			scaled = par6 * size;
			scaled = par7 * size;
		} catch (Throwable t) {
		}


		GL11.glPushMatrix();
		// The depth function picked here applies only to this text draw. It is reset after
		// drawing.
		if (this.shouldOnTop){
			GL11.glDepthFunc(519);
		} else {
			GL11.glDepthFunc(515);
		}

		GL11.glTranslatef(locX, locY, locZ);
		GL11.glRotatef(field_70177_z, 0.0F, 1.0F, 0.0F);
		GL11.glRotatef(field_70125_A, 1.0F, 0.0F, 0.0F);
		// Flips X and Y before scaling, so the font's screen-style coordinates map into the
		// rotated world frame.
		GL11.glScalef(-1.0F, -1.0F, 1.0F);
		GL11.glScaled(this.field_70544_f*0.008, this.field_70544_f*0.008, this.field_70544_f*0.008);
		FontRenderer fontRenderer = Minecraft.func_71410_x().field_71466_p;
		String s = "";
		// Negative values already carry a minus sign. Zero and positive values get a plus, so 0
		// shows as +0.
		if (Number < 0)
			s = String.valueOf(Number);
		else
			s = "+" + String.valueOf(Number);
		Minecraft.func_71410_x().field_71460_t.func_78483_a(0.0D);
		// Offsets by half the string width and half the font height, both floored, so the text is
		// centred on the particle position.
		fontRenderer.func_78261_a(s, -MathHelper.func_76141_d(fontRenderer.func_78256_a(s) / 2.0F), -MathHelper.func_76141_d(fontRenderer.field_78288_b / 2.0F), Color);
		GL11.glColor3f(1.0F, 1.0F, 1.0F);
		Minecraft.func_71410_x().field_71460_t.func_78463_b(0.0D);
		// Restores the usual depth function, so later rendering is not affected by shouldOnTop.
		GL11.glDepthFunc(515);
		GL11.glPopMatrix();

		// Grow until the size passes 9, then shrink
		if (this.grow) {
			// This runs once per render call rather than per tick. From 3.0, multiplying by 1.08
			// passes 9 after 15 calls, since 3 × 1.08^15 ≈ 9.5.
			this.field_70544_f = ((float)(this.field_70544_f * 1.08F));
			if (this.field_70544_f > 9.0D)
				this.grow = false;
		} else {
			// After the peak, the size shrinks by 4% every call with no lower bound.
			this.field_70544_f = ((float)(this.field_70544_f * 0.96F));
		}

	}

	public int func_70537_b()
	{
		return 3;
	}
}

// Stand-in for LWJGL 2 (host renderer): constants and no-ops.
package org.lwjgl.opengl;

public final class GL11 {
	public static final int GL_DEPTH_TEST = 0x0B71;
	public static final int GL_LIGHTING = 0x0B50;
	public static final int GL_TEXTURE_2D = 0x0DE1;

	private GL11() {
	}

	/**
	 * Every GL call below is a no-op here, whereas LWJGL sends it to the current OpenGL context.
	 */
	public static void glBindTexture(int target, int texture) {
	}

	public static void glColor3f(float red, float green, float blue) {
	}

	public static void glColor4f(float red, float green, float blue, float alpha) {
	}

	public static void glDepthFunc(int func) {
	}

	public static void glDisable(int cap) {
	}

	public static void glEnable(int cap) {
	}

	public static void glPushMatrix() {
	}

	public static void glPopMatrix() {
	}

	public static void glRotatef(float angle, float x, float y, float z) {
	}

	public static void glScalef(float x, float y, float z) {
	}

	public static void glScaled(double x, double y, double z) {
	}

	public static void glTranslatef(float x, float y, float z) {
	}
}

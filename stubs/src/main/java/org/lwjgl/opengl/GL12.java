// Stand-in for LWJGL 2 (host renderer): constants and no-ops.
package org.lwjgl.opengl;

public final class GL12 {
	public static final int GL_RESCALE_NORMAL = 0x803A;

	private GL12() {
	}
}

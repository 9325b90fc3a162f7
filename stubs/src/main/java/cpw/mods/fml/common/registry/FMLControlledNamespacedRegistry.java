// Stand-in for FML 1.7.10 (host): only what the mods call.
package cpw.mods.fml.common.registry;

import net.minecraft.util.RegistryNamespaced;

/**
 * Forwards every call to a wrapped vanilla registry, whereas FML's class extends
 * RegistryNamespaced.
 */
public class FMLControlledNamespacedRegistry<I> {

	private final RegistryNamespaced registry;

	FMLControlledNamespacedRegistry(RegistryNamespaced registry) {
		this.registry = registry;
	}

	@SuppressWarnings("unchecked")
	public I func_82594_a(String name) {
		return (I) registry.func_82594_a(name);
	}

	public String func_148750_c(Object thing) {
		return registry.func_148750_c(thing);
	}

	@SuppressWarnings("unchecked")
	public I func_148754_a(int id) {
		return (I) registry.func_148754_a(id);
	}

	public int func_148757_b(Object thing) {
		return registry.func_148757_b(thing);
	}

	public int getId(I thing) {
		return registry.func_148757_b(thing);
	}
}

// Stand-in for FML 1.7.10 (host): only what the mods call.
package cpw.mods.fml.client.config;

import java.util.List;

/**
 * Keeps name and langKey without FML's getters for them.
 */
public class DummyConfigElement<T> implements IConfigElement<T> {
	protected String name;
	protected String langKey;

	public DummyConfigElement(String name, String langKey) {
		this.name = name;
		this.langKey = langKey;
	}

	public static class DummyCategoryElement<T> extends DummyConfigElement<T> {
		protected List<IConfigElement> childElements;

		public DummyCategoryElement(String name, String langKey, List<IConfigElement> childElements) {
			super(name, langKey);
			this.childElements = childElements;
		}
	}
}

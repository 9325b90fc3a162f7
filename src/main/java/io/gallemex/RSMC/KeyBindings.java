/*
 * Creates the mod's five key bindings in one "key.categories.RSMC" category, with default keys R,
 * X, C, F and V, and registers each with the client so players can rebind them.
 */
package io.gallemex.RSMC;

import cpw.mods.fml.client.registry.ClientRegistry;

import net.minecraft.client.settings.KeyBinding;

import org.lwjgl.input.Keyboard;

public class KeyBindings
{
    public static KeyBinding skills;
    public static KeyBinding primaryAbility;
    public static KeyBinding secondaryAbility;
    public static KeyBinding castSpell;

    public static KeyBinding equipment;

    /**
     * The fields stay null until this runs, so it must be called once on the client before
     * anything reads them.
     */
    public static void init()
    {
        skills = new KeyBinding("key.skills", Keyboard.KEY_R, "key.categories.RSMC");

        primaryAbility = new KeyBinding("key.primaryAbility", Keyboard.KEY_X, "key.categories.RSMC");
        secondaryAbility = new KeyBinding("key.secondaryAbility", Keyboard.KEY_C, "key.categories.RSMC");

        castSpell = new KeyBinding("key.castSpell", Keyboard.KEY_F, "key.categories.RSMC");

        equipment = new KeyBinding("key.equipment", Keyboard.KEY_V, "key.categories.RSMC");

        ClientRegistry.registerKeyBinding(skills);

        ClientRegistry.registerKeyBinding(primaryAbility);
        ClientRegistry.registerKeyBinding(secondaryAbility);

        ClientRegistry.registerKeyBinding(castSpell);

        ClientRegistry.registerKeyBinding(equipment);
    }
}

/*
 * Categories of equippable item, each with a display title held in a public, non-final field.
 */
package io.gallemex.RSMC.skill.item;

public enum EnumItemType
{
    ONEHANDED("One-Handed"), TWOHANDED("Two-Handed"), ARMOR("Armor"), NECKWEAR("Neckwear"), HANDWEAR("Handwear"), OFFHAND(
            "Off-Hand");

    public String title;

    private EnumItemType(String s1)
    {
        title = s1;
    }
}

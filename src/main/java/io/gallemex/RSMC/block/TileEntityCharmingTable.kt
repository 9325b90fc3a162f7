/*
 * Runs a per-player charming process that attaches a charm to gem-set jewelry. Each player picks a
 * charm with setCharm, and progress is allowed only while that player's inventory holds the cosmic
 * runes, the matching rune and uncharmed jewelry, and their magic level is high enough. On
 * completion, a copy of the jewelry gets a Charm built from its type, gem and the selected charm,
 * magic XP is granted and the inputs are cleared. resetProgress wipes the selection, so a charm
 * must be chosen again after every reset.
 */
package io.gallemex.RSMC.block

import io.gallemex.RSMC.init.ItemLibrary
import io.gallemex.RSMC.inventory.InventoryCharmer
import io.gallemex.RSMC.item.ItemBase
import io.gallemex.RSMC.item.ItemJewelry
import io.gallemex.RSMC.magic.charms.Charm
import io.gallemex.RSMC.magic.charms.CharmBase
import io.gallemex.RSMC.player.RSMCPlayer
import io.gallemex.RSMC.registry.material.EnumMaterial
import io.gallemex.RSMC.registry.material.MaterialRegistry
import io.gallemex.RSMC.skill.SkillBase
import io.gallemex.RSMC.util.LevelHelper

import net.minecraft.item.ItemStack
import net.minecraft.nbt.NBTTagCompound

import kotlin.math.pow
import kotlin.math.sqrt

class TileEntityCharmingTable : TileEntityMultiInventory<InventoryCharmer>("ProgressTime", "ProgressTimers") {
    /**
     * Selected charm per player UUID; a null or missing entry stops canProgressIncrement at its
     * first check.
     */
    private val mSelectedCharms: HashMap<String, CharmBase?> = HashMap<String, CharmBase?>()

    fun setCharm(playerUuid: String, charm: CharmBase?) {
        mSelectedCharms.put(playerUuid, charm)
    }

    override fun resetProgress(playerUuid: String) {
        // The selection is cleared before the base reset, so progress cannot resume until the
        // player picks a charm again.
        setCharm(playerUuid, null)
        super.resetProgress(playerUuid)
    }

    override fun getRequiredProgress(rsmcPlayer: RSMCPlayer): Int {
        // Returns -1 whenever inputs or level rule out charming; otherwise the time comes from the
        // magic skill's cooldown for a base of 600.
        if (!canProgressIncrement(rsmcPlayer)) return -1
        return rsmcPlayer.getSkill(SkillBase.magic).getCooldown(600L).toInt()
    }

    override fun canProgressIncrement(rsmcPlayer: RSMCPlayer): Boolean {
        if (mSelectedCharms[rsmcPlayer.uuid] == null) return false

        val inv = getPlayerInventory(rsmcPlayer)
        val rune = inv.func_70301_a(InventoryCharmer.SLOT_RUNE)
        val jewelry = inv.func_70301_a(InventoryCharmer.SLOT_ITEM)
        val cosmicRunes = inv.func_70301_a(InventoryCharmer.SLOT_COSMIC)

        // At least 8 cosmic runes and 4 of the matching rune must be present, and jewelry that
        // already has a charm is refused.
        if (cosmicRunes == null || cosmicRunes.field_77994_a < 8) return false
        if (rune == null || rune.field_77994_a < 4) return false
        if (jewelry == null || Charm.hasCharm(jewelry)) return false

        // The jewelry's damage value picks its variant name, which must be a registered gem
        // material, or charming is refused.
        val itemName = ((jewelry.func_77973_b() as ItemBase).idNameMap[jewelry.func_77960_j()])
        val gemMaterial = MaterialRegistry.getEntry(EnumMaterial.GEM, itemName) ?: return false

        val runeReq = RUNE_MAPPINGS[gemMaterial.name]
        // The rune in the rune slot must be the one RUNE_MAPPINGS pairs with the gem; for example,
        // sapphire jewelry needs an astral rune.
        if (ItemLibrary.itemRune.idNameMap[rune.func_77960_j()] as String? != runeReq) return false

        // Required magic level combines the gem level and the smithing level of the jewelry's material
        val shift: Int = (jewelry.func_77973_b() as ItemJewelry).jewelryType.levelShift
        val jewelryLevel = ItemJewelry.getMaterial(jewelry).level
        // For example, gem level 20 and smithing level 15 give sqrt(400 + 225) = 25, and then the
        // jewelry type's shift is added.
        val levelReq = sqrt(gemMaterial.level.toDouble().pow(2.0) + LevelHelper.getSmithingLevel(jewelryLevel)
                .toDouble().pow(2.0)).toInt() + shift
        return rsmcPlayer.skillList.getSkill(SkillBase.magic).effectiveLevel >= levelReq
    }

    override fun onProgressFinished(rsmcPlayer: RSMCPlayer, required: Int, newProgressCounter: Int): Int {
        val inv = getPlayerInventory(rsmcPlayer)
        // Returns -1 when the item slot is empty.
        val stack = inv.func_70301_a(InventoryCharmer.SLOT_ITEM) ?: return -1

        val jewelry: ItemJewelry = stack.func_77973_b() as ItemJewelry
        val itemName = ((stack.func_77973_b() as ItemBase).idNameMap[stack.func_77960_j()])
        val gemMaterial = MaterialRegistry.getEntry(EnumMaterial.GEM, itemName)
        // The non-null assertions rely on the same lookups that canProgressIncrement required to
        // succeed.
        val runeMaterial = MaterialRegistry.getEntry(EnumMaterial.RUNE, RUNE_MAPPINGS[gemMaterial!!.name])

        // The charm is written onto a copy, which is placed in the item slot after the inputs are
        // cleared.
        val charmed = stack.func_77946_l()

        val charm = Charm(jewelry.jewelryType, gemMaterial, mSelectedCharms[rsmcPlayer.uuid])
        Charm.setCharm(charmed, charm)

        inv.mergeItems(charmed, 0, 2, false)
        val scale = jewelry.jewelryType.expScale

        // XP is the sum of the jewelry material, gem and rune XP, times the type's scale and the
        // charm's power; for example, (10 + 20 + 5) * 2 * 1.5 = 105.
        val totalExp = (ItemJewelry.getMaterial(stack).exp + gemMaterial.exp + runeMaterial!!.exp) * scale * charm.power
        rsmcPlayer.getSkill(SkillBase.magic).addXP(totalExp)

        inv.clearInputs(rsmcPlayer.uuid)
        inv.func_70299_a(InventoryCharmer.SLOT_ITEM, charmed)

        // Surplus progress carries over, so a counter of 650 against 600 required leaves 50.
        return newProgressCounter - required
    }

    override fun newInventory(playerUuid: String): InventoryCharmer {
        return InventoryCharmer(playerUuid, this)
    }

    override fun newInventory(nbt: NBTTagCompound): InventoryCharmer {
        return InventoryCharmer.readFromNBT(nbt, this)
    }

    companion object {
        // Gem material name to the rune type needed to charm jewelry set with it
        private val RUNE_MAPPINGS: HashMap<String, String> = hashMapOf(
            "opal" to "mind",
            "jade" to "body",
            "topaz" to "chaos",
            "sapphire" to "astral",
            "emerald" to "nature",
            "ruby" to "law",
            "diamond" to "death",
            "dragonstone" to "blood",
            "onyx" to "soul"
        )
    }
}

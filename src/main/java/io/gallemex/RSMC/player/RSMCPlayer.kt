/*
 * Wraps a Minecraft player as an RSMCEntity that owns a set of per-player data components and
 * keeps its NBT in a compressed per-UUID file rather than in the tag the game passes in. Login,
 * respawn, clone and logout hooks keep a static UUID-to-instance map current and push full data
 * tags to the client. The stat overrides set the player's step height from agility, and can
 * replace hunger with always-full food. Attack checks add PvP-area and villager rules on top of
 * the base entity's checks.
 */
package io.gallemex.RSMC.player

import io.gallemex.RSMC.RSMC
import io.gallemex.RSMC.entity.RSMCEntity
import io.gallemex.RSMC.event.NewRsmcPlayerEvent
import io.gallemex.RSMC.helper.PVPHelper
import io.gallemex.RSMC.network.PacketDispatcher
import io.gallemex.RSMC.network.messages.NBTDataMessage
import io.gallemex.RSMC.network.messages.client.AddXPMessage
import io.gallemex.RSMC.skill.Skill
import io.gallemex.RSMC.skill.SkillBase
import io.gallemex.RSMC.util.Config

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

import net.minecraft.entity.passive.EntityVillager
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.item.ItemStack
import net.minecraft.nbt.CompressedStreamTools
import net.minecraft.nbt.NBTTagCompound
import net.minecraft.server.MinecraftServer
import net.minecraft.util.IChatComponent
import net.minecraftforge.common.MinecraftForge

/**
 * Each component below is built with this player, so every one is in place before any hook or load
 * runs.
 */
class RSMCPlayer(val thePlayer: EntityPlayer): RSMCEntity(thePlayer) {

    val trackedSkills     = TrackedSkills(this)
    val plantedSeedData   = PlantedSeedData(this)
    val questManager      = QuestManager(this)
    val bankManager       = BankManager(this)
    val messageManager    = MessageManager(this)
    val abilityManager    = AbilityManager(this)
    val mNewPlayerData    = NewPlayerData(this)
    val pickpocketData    = PickpocketData(this)
    val extraData         = ExtraData(this)

    override fun isPlayer(): Boolean = true

    override fun asPlayer(): RSMCPlayer = this

    override fun getOwner(): String {
        return thePlayer.displayName
    }

    /**
     * Applies the XP through the base entity and then sends the same skill name and amount to this
     * player's client.
     */
    override fun addXp(skill: Skill, amount: Double) {
        super.addXp(skill, amount)
        val xpPacket = AddXPMessage(skill.skillBase.name, amount)
        PacketDispatcher.sendTo(xpPacket, thePlayer)
    }

    override fun afterDataLoaded() {
        super.afterDataLoaded()
        RSMC.logger.debug("Caching player with UUID: ${uuid}")
        // Caches this instance once its data has loaded, so getByUuid can find it while the data
        // is in use.
        sPlayerUuidMap[uuid] = this
    }
    val uuid: String
        get() = thePlayer.func_110124_au().toString()

    val isCreative: Boolean
        get() = thePlayer.field_71075_bZ.field_75098_d

    val asNBT: NBTTagCompound
        get() {
            val playerData = NBTTagCompound()
            // The base class writes all component data into the new, empty compound.
            super.saveNBTData(playerData)
            return playerData
        }

    fun loadFromNBT(tag: NBTTagCompound) {
        // The bank manager is loaded first, from its own entry under "RSMCPlayer", and only when
        // that entry exists; the base load follows in every case.
        if (tag.func_74764_b("RSMCPlayer")) {
            bankManager.loadTag(tag.func_74775_l("RSMCPlayer").func_74775_l(bankManager.getName()))
        }
        return super.loadNBTData(tag)
    }

    override fun saveNBTData(baseTag: NBTTagCompound) {
        // The passed tag is ignored, so RSMC data is never stored in the game's own player save.
        saveNBTToPlayerFile(asNBT)
    }

    override fun loadNBTData(baseTag: NBTTagCompound) {
        // A file that is missing gives an empty compound, so a new player starts with default
        // data.
        val compound = loadNBTFromPlayerFile() ?: NBTTagCompound()
        loadFromNBT(compound)
    }

    private fun saveNBTToPlayerFile(playerData: NBTTagCompound) {
        playerData.func_74778_a("Owner", thePlayer.displayName)
        try {
            FileOutputStream(getPlayerFile()).use {
                CompressedStreamTools.func_74799_a(playerData, it)
            }
        } catch (e: IOException) {
            throw RuntimeException("Failed to write RSMC player data file", e)
        }
    }

    private fun loadNBTFromPlayerFile(): NBTTagCompound? {
        return try {
            FileInputStream(getPlayerFile()).use {
                CompressedStreamTools.func_74796_a(it)
            }
        } catch (ex: IOException) {
            // If the file exists but cannot be read, the error is rethrown. If it does not exist,
            // the error is logged and null is returned.
            if (getPlayerFile().exists()) throw RuntimeException("Failed to read RSMC player data file", ex)
            RSMC.logger.error(ex)
            null
        }
    }

    private fun getPlayerFile(): File {
        // With per-world stats on, data goes under "RSMC" in the chunk save folder of the world
        // that func_71218_a(0) returns; otherwise it goes in the mod's global data directory.
        var savePath: File = if (Config.perWorldStats) {
            val worldFolder = MinecraftServer.func_71276_C().func_71218_a(0).chunkSaveLocation
            File(worldFolder, "RSMC")
        } else {
            RSMC.dataDir
        }
        savePath = File(savePath, "playerdata")
        // A missing folder is created here; if it cannot be created, the call throws instead of
        // writing to an invalid path.
        if (!savePath.exists() && !savePath.mkdirs()) {
            throw RuntimeException("Could not create RSMC player data folder at path: ${savePath.absolutePath}")
        }
        // The result is "<uuid>.RSMC.dat" inside the "playerdata" folder.
        val fileName = "$uuid.RSMC.dat"
        return File(savePath, fileName)
    }

    fun onPlayerLogin() {
        RSMC.logger.debug("RSMC player login, sending all RSMC NBT data to the client")
        // the host loads only players it saved in this world; the RSMC file may be older (another world)
        if (!existsByUuid(uuid) && getPlayerFile().isFile) loadNBTData(NBTTagCompound())
        // Caching comes before sending tags and posting the event, so handlers can already look
        // this player up by UUID.
        sPlayerUuidMap[uuid] = this
        sendTagsToClient()
        if (mNewPlayerData.isNew) {
            MinecraftForge.EVENT_BUS.post(NewRsmcPlayerEvent(this))
            // The flag is cleared after posting, so NewRsmcPlayerEvent fires once for a player
            // while the flag stays saved as old.
            mNewPlayerData.setOld()
        }
    }

    override fun overrideStats() {
        super.overrideStats()

        if (abilityManager.isUsingSecondary) {
            val agilityLvl = skillList.getSkill(SkillBase.agility).effectiveLevel

            // Agility 30 gives 0.5 + 10 × 0.05 = 1.0. Agility 50 or higher reaches the cap of 2.0.
            // Agility 10 gives 0.0.
            thePlayer.field_70138_W = Math.min(2.0f, 0.5f + ((agilityLvl - 20) * 0.05f))
        } else {
            thePlayer.field_70138_W = 0.5f
        }

        if (Config.replaceHungerWithStamina) {
            // Natural regeneration is turned off, and food is refilled to 20 with saturation 20.0
            // on every call.
            thePlayer.field_70170_p.func_82736_K().func_82769_a("naturalRegeneration", "false")

            thePlayer.func_71024_bL().func_75122_a(20, 20.0f) // force full stamina
        }
    }

    override fun restoreStatsByOne() {
        super.restoreStatsByOne()
        thePlayer.func_71024_bL().func_75122_a(20, 20.0f)
    }

    fun onPlayerLogout() {
        RSMC.logger.debug("RSMCPlayer is logging out")
        // After logout, getByUuid returns null for this player until a login or respawn caches an
        // instance again.
        sPlayerUuidMap.remove(thePlayer.func_110124_au().toString())
    }

    fun sendTagsToClient() {
        // Only components whose sendFullTag returns true are sent; the others are skipped.
        for (nbtData in getNbtDataMap().values) {
            if (!nbtData.sendFullTag()) {
                continue
            }
            val nbtPacket = NBTDataMessage(nbtData)
            PacketDispatcher.sendTo(nbtPacket, thePlayer)
        }
    }

    fun onPlayerRespawn() {
        // Respawn makes a new player object, so the map entry is replaced with this new instance.
        sPlayerUuidMap[uuid] = this
        refillStats()
        RSMC.logger.debug("RSMC player respawn, sending all RSMC NBT data to the client")
        sendTagsToClient()
        for (nbtData in getNbtDataMap().values) {
            nbtData.updateDataWatcher()
        }
    }

    fun onPlayerChangedDimension() {
        overrideStats()
    }

    /**
     * Sends a chat message to this player
     */
    override fun sendMessage(message: String) {
        // The text is queued through the message manager and is not sent at once.
        messageManager.queueChat(message)
    }

    override fun sendMessage(message: IChatComponent) {
        messageManager.queueChat(message)
    }

    override fun canAttack(victim: RSMCEntity): Boolean {
        if (!super.canAttack(victim)) {
            return false
        }

        // The attacker, not the victim, is told why a player attack outside a PvP area was
        // refused.
        if (victim.isPlayer() && !PVPHelper.arePlayersInPvP(this.asPlayer(), victim.asPlayer())) {
            sendMessage("You can't attack other players when not in a PvP area!")
            return false
        }

        // don't kill our poor villager friends
        if (victim.entity is EntityVillager && !Config.killableVillagers && !isCreative) {
            return false
        }
        return true
    }

    override val wornItems: List<ItemStack> get() {
        val ret = ArrayList<ItemStack>()
        // Empty armor slots are skipped, so the list can be shorter than the number of slots.
        for (i in thePlayer.field_71071_by.field_70460_b.indices) {
            val stack = thePlayer.field_71071_by.func_70440_f(i)
            if (stack != null) {
                ret.add(stack)
            }
        }
        return ret
    }

    fun onPlayerClone(oldPlayer: RSMCPlayer) {
        RSMC.logger.debug("RSMCPlayer being cloned: $oldPlayer")
        // Only keys present in both maps are copied; a key only the old player has is dropped.
        for ((key, value) in oldPlayer.getNbtDataMap()) {
            val data = getNbtDataMap()[key]
            if (data != null) {
                data.loadTag(value.getTag())
            }
        }
    }

    companion object {
        /**
         * Keyed by the uuid string; entries are added on load, login and respawn, and removed only
         * on logout.
         */
        private val sPlayerUuidMap = HashMap<String, RSMCPlayer>()

        fun existsByUuid(playerUuid: String): Boolean {
            return sPlayerUuidMap.containsKey(playerUuid)
        }

        fun getByUuid(playerUuid: String): RSMCPlayer? {
            return sPlayerUuidMap[playerUuid]
        }
    }
}

/*
 * Holds an 18-slot item store tied to one owner UUID and a TileEntityRSMC, with slots 0–8 used as
 * inputs and 9–17 as outputs. The input and output getters return copies of those halves.
 * outputHasRoom tests a recipe's results against a copy of the outputs, and clearInputs consumes
 * one item per input. The change and close hooks persist through the tile entity's tileCompound.
 * Item state round-trips through writeToNBT and readFromNBT under the "Items" and "Player" keys.
 */
package io.gallemex.RSMC.inventory

import com.teltavel.guffcore.utility.InventoryUtils
import io.gallemex.RSMC.block.TileEntityRSMC
import io.gallemex.RSMC.item.SpecialContainerItem
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.inventory.IInventory
import net.minecraft.item.ItemStack
import net.minecraft.nbt.NBTTagCompound
import net.minecraft.nbt.NBTTagList

open class InventoryIndividual @JvmOverloads constructor(private var mOwnerUuid: String?, protected val mTileEntity: TileEntityRSMC, numSlots: Int = 18) : IInventory {

  /**
   * Null marks an empty slot; every accessor indexes this array directly, with no bounds checks of
   * its own.
   */
  private val inventoryItems: Array<ItemStack?>

  init {
    this.inventoryItems = arrayOfNulls(numSlots)
  }

  val input: Array<ItemStack?>
    get() = inventoryItems.copyOfRange(0, 9)

  val output: Array<ItemStack?>
    get() = inventoryItems.copyOfRange(9, 18)

  /**
   * Indices are relative to the output half (0–8), not absolute slots, so they index the list
   * built in outputHasRoom directly.
   */
  fun getOutputAdjustedEmptySlots(): MutableList<Int> {
    val outputStacks = output
    val emptySlots = ArrayList<Int>()
    for (i in outputStacks.indices) {
      if (outputStacks[i] == null) {
        emptySlots.add(i)
      }
    }
    return emptySlots
  }

  override fun func_70302_i_(): Int {
    return inventoryItems.size
  }

  override fun func_70301_a(i: Int): ItemStack? {
    return inventoryItems[i]
  }

  /**
   * If the slot holds no more than amount, the whole stack is returned and the slot is emptied.
   * Otherwise only amount is split off: with 5 held and amount 2, the returned stack holds 2.
   */
  override fun func_70298_a(index: Int, amount: Int): ItemStack? {
    var itemstack: ItemStack? = inventoryItems[index] ?: return null

    if (itemstack!!.field_77994_a <= amount) {
      inventoryItems[index] = null
    } else {
      itemstack = itemstack.func_77979_a(amount)
      if (itemstack.field_77994_a == 0) {
        inventoryItems[index] = null
      }
    }
    return itemstack
  }

  override fun func_70304_b(i: Int): ItemStack? {
    val itemstack = inventoryItems[i]
    return itemstack
  }

  override fun func_70299_a(i: Int, itemstack: ItemStack?) {
    inventoryItems[i] = itemstack
  }

  override fun func_145825_b(): String {
    return "container.smithinganvil"
  }

  override fun func_145818_k_(): Boolean {
    return false
  }

  /**
   * The stack reference is read before the decrement, so its item can still be checked afterwards.
   * A non-null container stack replaces whatever was left in the slot.
   */
  open fun clearInputs(playerUuid: String) {
    // Consume one item from each input slot, leaving any container item behind
    for (i in 0..8) {
      val stack = func_70301_a(i)
      if (stack != null) {
        func_70298_a(i, 1)
        if (stack.func_77973_b() is SpecialContainerItem) {
          val containerStack = (stack.func_77973_b() as SpecialContainerItem).getSpecialContainerItemStack(stack)
          if (containerStack != null) {
            func_70299_a(i, containerStack)
          }
        }
      }
    }
  }

  /**
   * Works on slots par2 until par3, walking backwards when par4 is true. The first pass tops up
   * matching stacks, and the second puts a copy of any remainder into the first empty slot. The
   * result is true if anything moved, and par1ItemStack is reduced in place.
   */
  fun mergeItems(par1ItemStack: ItemStack?, par2: Int, par3: Int, par4: Boolean): Boolean {
    if (par1ItemStack == null) {
      return false
    } else {
      var flag1 = false
      var k = par2

      if (par4) {
        k = par3 - 1
      }

      var itemstack1: ItemStack?

      if (par1ItemStack.func_77985_e()) {
        while (par1ItemStack.field_77994_a > 0 && (!par4 && k < par3 || par4 && k >= par2)) {
          itemstack1 = func_70301_a(k)

          if (itemstack1 != null && itemstack1.func_77973_b() === par1ItemStack.func_77973_b() && (!par1ItemStack.func_77981_g() || par1ItemStack.func_77960_j() == itemstack1.func_77960_j()) && ItemStack.func_77970_a(par1ItemStack, itemstack1)) {
            val l = itemstack1.field_77994_a + par1ItemStack.field_77994_a

            // The whole incoming stack fits here, so it is drained to zero.
            if (l <= par1ItemStack.func_77976_d()) {
              par1ItemStack.field_77994_a = 0
              itemstack1.field_77994_a = l
              flag1 = true
            } else if (itemstack1.field_77994_a < par1ItemStack.func_77976_d()) {
              par1ItemStack.field_77994_a -= par1ItemStack.func_77976_d() - itemstack1.field_77994_a
              itemstack1.field_77994_a = par1ItemStack.func_77976_d()
              flag1 = true
            }
          }

          if (par4) {
            --k
          } else {
            ++k
          }
        }
      }

      if (par1ItemStack.field_77994_a > 0) {
        k = if (par4) par3 - 1 else par2

        while (!par4 && k < par3 || par4 && k >= par2) {
          itemstack1 = func_70301_a(k)

          if (itemstack1 == null) {
            func_70299_a(k, par1ItemStack.func_77946_l())
            par1ItemStack.field_77994_a = 0
            flag1 = true
            break
          }

          if (par4) {
            --k
          } else {
            ++k
          }
        }
      }

      return flag1
    }
  }

  override fun func_70297_j_(): Int {
    return 64
  }

  override fun func_70296_d() {
    // Saving happens only when the world's field_72995_K flag is false.
    if (!mTileEntity.func_145831_w().field_72995_K) {
      mTileEntity.func_145841_b(mTileEntity.tileCompound)
    }
  }

  override fun func_70300_a(entityplayer: EntityPlayer): Boolean {
    return true
  }

  override fun func_70295_k_() {}

  override fun func_70305_f() {
    if (!mTileEntity.func_145831_w().field_72995_K) {
      mTileEntity.func_145841_b(mTileEntity.tileCompound)
    }
  }

  /**
   * Only the input slots 0–8 accept items; outputs are filled by code, not by insertion.
   */
  override fun func_94041_b(slot: Int, stack: ItemStack): Boolean {
    return slot < 9
  }

  /**
   * Slots that are missing from the list keep their current contents, because nothing is cleared
   * first.
   */
  fun readFromNBT(nbt: NBTTagCompound) {
    mOwnerUuid = nbt.func_74779_i("Player")

    val items = nbt.func_150295_c("Items", 10)
    for (i in 0 until items.func_74745_c()) {
      val nbttagcompound1 = items.func_150305_b(i)
      val j = nbttagcompound1.func_74765_d("Slot").toInt()
      func_70299_a(j, ItemStack.func_77949_a(nbttagcompound1))
    }
  }

  fun writeToNBT(nbt: NBTTagCompound) {
    val items = NBTTagList()

    for (i in inventoryItems.indices) {
      val stack = inventoryItems[i]
      if (stack != null) {
        val snbt = NBTTagCompound()
        snbt.func_74777_a("Slot", i.toShort())
        stack.func_77955_b(snbt)
        items.func_74742_a(snbt)
      }
    }

    nbt.func_74782_a("Items", items)
    // mOwnerUuid must be non-null here, or the !! throws.
    nbt.func_74778_a("Player", mOwnerUuid!!)
  }

  /**
   * Simulates on copies so the real output slots are left unchanged when the check fails. Example:
   * recipe 10, copy holding 60 of 64 → 4 merge, and the remaining 6 take the first empty slot.
   */
  fun outputHasRoom(recipeOutput: Array<ItemStack>): Boolean {
    val inventoryOutput = output
    val invOutput = ArrayList<ItemStack?>(inventoryOutput.size)

    // Copy stacks in case we have to fail the check
    val emptySlots = getOutputAdjustedEmptySlots()
    for (inventoryStack in inventoryOutput) {
      val stackCopy = inventoryStack?.func_77946_l()
      invOutput.add(stackCopy)
    }

    for (recipeStack in recipeOutput) {
      var remainingToStack = recipeStack.field_77994_a

      for (outputStack in invOutput) {
        if (outputStack == null) {
          continue
        }
        if (recipeStack.func_77985_e() && InventoryUtils.areStacksSame(recipeStack, outputStack)) {
          val freeStackSpace = outputStack.func_77976_d() - outputStack.field_77994_a
          val stackSizeChange = Math.min(freeStackSpace, remainingToStack)

          outputStack.field_77994_a += stackSizeChange
          remainingToStack -= stackSizeChange
        }

        if (remainingToStack == 0) {
          break
        }
      }

      // Recipe stack couldn't fully add onto existing stacks, try an empty spot
      if (remainingToStack > 0) {
        // A leftover with no empty output slot means the recipe cannot fit.
        if (emptySlots.isEmpty()) {
          return false
        }

        // Each leftover claims one slot, which is removed so later recipe stacks cannot reuse it.
        val firstEmptySlotIndex = emptySlots.removeAt(0)
        invOutput[firstEmptySlotIndex] = recipeStack.func_77946_l()
      }
    }

    return true
  }

  companion object {
    /**
     * Reads "Player" first because the constructor needs an owner; the instance call then reads it
     * again along with the items.
     */
    fun readFromNBT(nbt: NBTTagCompound, tileEntity: TileEntityRSMC): InventoryIndividual {
      val player = nbt.func_74779_i("Player")
      val inv = InventoryIndividual(player, tileEntity)
      inv.readFromNBT(nbt)
      return inv
    }
  }
}

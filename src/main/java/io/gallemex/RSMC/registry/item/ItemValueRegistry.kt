/*
 * Maps items to values of type T through sources tried in order: the constructor handler, a
 * per-item Function, then fixed values keyed by item and meta, and finally defaultValue. Fixed
 * values are also kept in a list used by best and in a reverse map from value to a one-item stack.
 * set(item, meta, value) is the only place that writes all three, keeping them in step.
 */
package io.gallemex.RSMC.registry.item

import com.teltavel.guffcore.utility.StackMap
import net.minecraft.item.Item
import net.minecraft.item.ItemStack
import java.util.function.Function

open class ItemValueRegistry<T : Any>(private val defaultValue: T, private val handler: (ItemStack) -> T?, private val comparator: Comparator<T>? = null) {
    private val mFixedList = ArrayList<T>()
    private val mFixedValues = StackMap<Item, Int, T>()
    private val mMappedItems = HashMap<Item, Function<ItemStack, T>>()
    private val mMappedValues = HashMap<T, ItemStack>()

    /**
     * Returns the live list itself, so changes made through it alter what best sees.
     */
    val fixed : ArrayList<T> get() = mFixedList

    /**
     * Sorts a copy so that fixed keeps its insertion order. With a descending comparator, entries
     * with potency 3 and 7 yield the 7 one.
     */
    val best: T get() {
        return if(comparator == null || mFixedList.isEmpty()) {
            defaultValue
        }
        else {
            ArrayList(mFixedList).apply { sortWith(comparator) }[0]
        }
    }

    fun set(stack: ItemStack, handler: Function<ItemStack, T>) {
        val item = stack.func_77973_b()
        set(item, handler)
    }

    fun set(item: Item, handler: Function<ItemStack, T>) {
        mMappedItems[item] = handler
    }

    fun set(stack: ItemStack, value: T) {
        val item = stack.func_77973_b()
        // Damageable items store their value under meta 0
        val damage = if (stack.func_77984_f()) 0 else stack.func_77960_j()

        set(item, damage, value)
    }

    fun set(item: Item, value: T) {
        set(item, 0, value)
    }

    /**
     * Each call appends to fixed even when this item and meta were already set. A value registered
     * later that is equal to an earlier one replaces the earlier stack in the reverse map.
     */
    open fun set(item: Item, meta: Int, value: T) {
        mFixedValues.put(item, meta, value)
        mFixedList.add(value)
        mMappedValues[value] = ItemStack(item, 1, meta)
    }

    fun has(item: Item, meta: Int = 0): Boolean {
        if (mFixedValues.containsKey(item)) {
            val types = mFixedValues.get(item)
            if (types!!.containsKey(meta)) {
                return true
            }
        }

        return false
    }

    fun has(stack: ItemStack?): Boolean {
        if (stack == null) {
            return false
        }

        val item = stack.func_77973_b() ?: return false

        // A non-null handler result counts as present even when nothing was registered for the
        // item.
        val checkStack = handler(stack)

        if (checkStack != null) {
            return true
        }

        if (mMappedItems[item] != null) {
            return true
        }

        // Damageable items store their value under meta 0
        val meta = if (stack.func_77984_f()) 0 else stack.func_77960_j()

        return has(item, meta)
    }

    operator fun get(item: Item, meta: Int = 0): T {
        return mFixedValues.get(item, meta) ?: defaultValue
    }

    operator fun get(stack: ItemStack?): T {
        if (stack == null) {
            return defaultValue
        }

        val item = stack.func_77973_b() ?: return defaultValue


        val checkStack = handler(stack)

        if (checkStack != null) {
            return checkStack;
        }

        val function = mMappedItems[item]

        if (function != null) {
            return function.apply(stack);
        }

        // The raw meta is used here. A damageable stack with meta 5 misses and falls back to the
        // meta 0 entry that set(stack, value) wrote for it.
        val meta = stack.func_77960_j()

        return mFixedValues.get(item, meta) ?: mFixedValues.get(item, 0) ?: defaultValue
    }

    /**
     * Looks the value up by T's equals and hashCode and returns the count-1 stack made at
     * registration, or null if it was never registered.
     */
    fun get(value: T): ItemStack? {
        if (!mMappedValues.containsKey(value)) {
            return null
        }

        return mMappedValues[value]
    }
}

/*
 * Pairs an object with a float weight in public mutable fields, printing as the object followed by
 * its weight.
 */
package com.teltavel.guffcore.utility;

public class WeightedRandomObject<T>
{
    public float itemWeight;
    public T theObject;

    public WeightedRandomObject(float f, T o)
    {
        this.itemWeight = f;
        this.theObject = o;
    }
    
    @Override
    public String toString() { return theObject.toString() + " of " + itemWeight; }
}

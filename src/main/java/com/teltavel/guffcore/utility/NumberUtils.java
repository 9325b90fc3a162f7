/*
 * Collects static numeric helpers: snapping doubles to a step, clamped ratios, sign and spread
 * helpers, compass lookups from two x/z points, and conversion between integers and Roman
 * numerals. The Roman conversions share static tables: intToRoman walks the parallel numbers and
 * roms arrays greedily, while romanToInt reads single-letter values from singleValues, which the
 * static block fills from numerals when the class loads. The two compass methods differ:
 * getDirectionTo returns a label from an eight-entry array chosen by angle, while
 * getDirectionFromDisplacement returns a CompassDirection constant chosen by the sign of each
 * axis.
 */
package com.teltavel.guffcore.utility;

import java.util.HashMap;
import java.util.Random;

import net.minecraft.util.Direction;

public class NumberUtils
{
	/**
	 * Scales by the reciprocal of the step, rounds, then scales back; 3.14159 with step 0.01 gives
	 * mult 100, round(314.159) = 314, result 3.14.
	 */
	public static double roundToNearest(double toRound, double placeMarker)
	{
		double mult = 1d / placeMarker;
		double ret = ((double)Math.round(toRound * mult)) / mult;
		return ret;
	}
	
	/**
	 * Same scaling as roundToNearest but toward negative infinity, so -1.25 with step 0.5 gives
	 * floor(-2.5) / 2 = -1.5.
	 */
	public static double floorToNearest(double toRound, double placeMarker)
	{
		double mult = 1d / placeMarker;
		double ret = ((double)Math.floor(toRound * mult)) / mult;
		return ret;
	}
	
	/**
	 * Rounds toward positive infinity; 1.01 with step 0.5 gives ceil(2.02) / 2 = 1.5.
	 */
	public static double ceilToNearest(double toRound, double placeMarker)
	{
		double mult = 1d / placeMarker;
		double ret = ((double)Math.ceil(toRound * mult)) / mult;
		return ret;
	}
	
	/**
	 * Gives where start lies between shift and max as a fraction, capped above at 1 but not below;
	 * start 5, shift 0, max 10 gives 0.5, and start 12 gives 1.
	 */
	public static float shiftedPercentage(float start, float shift, float max)
	{
		float levelShift = start - shift;
		float scale = max - shift;
		boolean zero = levelShift == 0.0f && scale == 0.0f;
		// When max equals shift but start differs, dividing by 0.0001 avoids a division by zero,
		// so a positive offset grows large and is then capped at 1; both offsets zero yields 1.
		float mult = (zero ? 1f : (scale == 0.0f ? (levelShift / 0.0001f) : (levelShift / scale)));
		
		return mult > 1.0f ? 1.0f : mult;
	}
	
	public static float[] floats(int size, float value)
	{
		float[] ret = new float[size];
		
		for (int i = 0; i < size; i++)
		{
			ret[i] = value;
		}
		
		return ret;
	}
	
	public static double linExp(double value, double expand)
	{
		// Pushes the value away from zero by expand, treating zero as positive: -2 with expand 3
		// gives -5, and 0 gives 3.
		return Math.signum(value == 0d ? 1d : value) * (Math.abs(value) + expand);
	}
	
	public static int randomNextSign(Random r)
	{
		// nextInt(2) yields 0 or 1, so this returns -1 or 1.
		return (r.nextInt(2) * 2) - 1;
	}
	
	/**
	 * Ordered counterclockwise from East in 45-degree steps, matching the octant index computed in
	 * getDirectionTo.
	 */
	private static String[] CARDINAL_DIRECTIONS = new String[] { "East", "Northeast", "North", "Northwest", "West", "Southwest", "South", "Southeast" };
	
	public static String getDirectionTo(double x1, double z1, double x2, double z2, double range)
	{
		double diffX = x2 - x1; //horizontal difference
		// Negating z makes a point at lower z give a positive angle, so it lands in the North half
		// of the table.
		double diffZ = -(z2 - z1); //vertical difference
		double distance = Math.sqrt(Math.pow(diffX, 2) + Math.pow(diffZ, 2));
		
		if (distance < range)
		{
			return "Center";
		}
		
		double angle = Math.toDegrees(Math.atan2(diffZ, diffX)); //angle between the points in degrees
		// Adding 8 before the modulo keeps negative angles in range: -90 degrees gives -2 + 8 = 6,
		// which is South.
		int octant = Math.round( 8 * (float)angle / 360 + 8 ) % 8;
		System.out.println(angle + " = " + octant);
		
		return CARDINAL_DIRECTIONS[octant];
	}
	
	public static enum CompassDirection
	{
		NORTH("North", 0, -1),
		EAST("East", 1, 0),
		SOUTH("South", 0, 1),
		WEST("West", -1, 0),
		NORTHEAST("Northeast", 1, -1),
		NORTHWEST("Northwest", -1, -1),
		SOUTHEAST("Southeast", 1, 1),
		SOUTHWEST("Southwest", -1, 1),
		UNKNOWN("Unknown"), //to avoid null or IllegalArgumentException in edge cases
		CENTER("Center", 0, 0);
		
		private String name;
		private int xDirection;
		private int zDirection;
		
		CompassDirection(String n, int x, int z)
		{
			name = n;
			xDirection = x;
			zDirection = z;
		}
		
		CompassDirection(String n) { name = n; }
		
		private static StackMap<Integer, Integer, Direction> DIRECTION_MAP = new StackMap<Integer, Integer, Direction>();
		
		public static CompassDirection getFromAxes(int x, int z)
		{
			for (CompassDirection dir : CompassDirection.values())
			{
				// UNKNOWN is skipped because its axes are never set and default to 0, so it would
				// otherwise match (0, 0) before CENTER.
				if (dir != UNKNOWN && dir.getXDirection() == x & dir.getZDirection() == z) { return dir; }
			} return UNKNOWN;
		}
		
		public int getXDirection() { return xDirection; }
		public int getZDirection() { return zDirection; }
		public String getName() { return name; }
	}
	
	public static CompassDirection getDirectionFromDisplacement(double x1, double z1, double x2, double z2, double range)
	{
		double diffX = x2 - x1; //x difference (displacement)
		double diffZ = z2 - z1; //z difference (displacement)
		double distance = Math.sqrt(Math.pow(diffX, 2) + Math.pow(diffZ, 2));
		
		if (distance <= range)
		{
			return CompassDirection.CENTER;
		} else
		{
			// Once outside the range, an axis whose own offset is within range counts as zero, so
			// (5, 0.5) with range 1 picks a pure x direction.
			diffX = Math.abs(diffX) <= range ? 0d : diffX;
			diffZ = Math.abs(diffZ) <= range ? 0d : diffZ;
		}
		
		int signX = diffX == 0d ? 0 : ((int)Math.signum(diffX));
		// With the negation, a diffZ of -5 gives signZ 1 and is matched against constants whose
		// zDirection is 1.
		int signZ = diffZ == 0d ? 0 : -((int)Math.signum(diffZ)); //z sign is inverted
		
		return CompassDirection.getFromAxes(signX, signZ);
	}
	
	public static String intToRoman(int arabic)
	{
		int N = arabic;
		
		// Greedy subtraction from largest to smallest, with subtractive pairs such as CM in the
		// tables; 14 takes X then IV, and values below 1 add no numerals.
		String ret = ""; 
        for (int i = 0; i < roms.length; i++) {
            int x = numbers[i];
            String add = roms[i];
            while (N >= x) {
                ret+=(add);
                N-=x;
            }
        }
		return ret;
	}
	
	public static int romanToInt(String roman)
	{
		int ret = 0;
		
		char[] chars = roman.toCharArray();
		
		for (int i = 0; i < chars.length; i++)
        {
            char current = chars[i];
            if (i < chars.length - 1)
            {
                char next = chars[i + 1];
                // A pair counts as subtractive only when the second letter is worth 5 or 10 times
                // the first, as in IV or XC; both letters are then consumed, so XIV gives 10 + 4.
                if (lessThan(current, next)) {
                    ret+=(subtract(current, next));
                    i++;
                } else {
                    ret+=(value(current));
                }
            } else {
                ret+=(value(current));
            }
        }
		
		return ret;
	}
	
	private static HashMap<Character, Integer> singleValues = new HashMap<Character, Integer>();
    private static int[] numbers = new int[] { 1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1 };
    private static String[] roms = new String[] { "M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I" };
    private static char[] numerals = "IVXLCDM".toCharArray();
    
    /**
     * Relies on singleValues being initialized above, since static initializers run in textual
     * order.
     */
    static
    {
    	for (int i = 0; i < numerals.length; i++)
    	{
    		autoMap(numerals[i]);
    	}
    }
   
    private static void map(char c, int i)
    {
    	singleValues.put(c, i);
    }
    
    //assigns 1, 5, 10, 50, ... in order of insertion
    private static void autoMap(char c)
    {
    	// With I, V, X and so on mapped in that order, size 3 (L) gives base 5 and mult 10^1, so
    	// 50; size 6 (M) gives 1 * 1000.
    	int size = singleValues.size();
    	int base = size % 2 == 1 ? 5 : 1;
    	int mult = (int) Math.pow(10d, Math.floor((double)(size / 2)));
    	
    	int i = base * mult;
    	map(c, i);
    }
   
    private static int subtract(char first, char second)
    {
        return value(second) - value(first);
    }

    private static boolean lessThan(char first, char second)
    {
        return value(first) < value(second) && (value(second) / value(first) == 10 || value(second) / value(first) == 5);
    }
   
    private static int value(char c)
    {
    	// Unknown characters, including lowercase letters, throw IllegalArgumentException instead
    	// of reaching the map lookup.
    	if (!valid(c)) { throwInvalid(c);  }
        return singleValues.get(c);
    }
    
    private static boolean valid(char c)
    {
    	if (!singleValues.containsKey(c))
        {
            return false;
        } else
        {
            return true;
        }
    }
    
    private static void throwInvalid(char c)
    {
    	throw new IllegalArgumentException(c + " is not a valid Roman Numeral!");
    }
}

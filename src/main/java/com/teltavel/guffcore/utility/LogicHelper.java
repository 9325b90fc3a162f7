/*
 * Generic helpers: identity checks of one value against several, and reflective reads of named
 * fields of a given type.
 */
package com.teltavel.guffcore.utility;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class LogicHelper 
{	
	/**
	 * Uses ==, so equal but distinct objects don't match.
	 */
	public static <T> boolean or(T a, T...others)
	{
		for(T o : others)
			if (a == o)
				return true;
		return false;
	}
	
	public static <T> boolean and(T a, T...others)
	{
		for(T o : others)
			if (a != o)
				return false;
		return true;
	}
	
	public static <T, S> List<S> getFields(Class<T> c, Class<S> type, T obj, String...names)
	{
		List<S> ret = new ArrayList<S>();
		
		// An unknown name or failed read stops the loop, returning the fields read so far.
		try
		{
			for(String s : names)
			{
				Field f = c.getDeclaredField(s);
				
				if (f.getType() == type || type.isAssignableFrom(f.getType()))
					ret.add((S)f.get(obj));
			}
		}
		
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return ret;
	}
	
}

/*
 * Stand-in for AndEngine's EaseSineInOut: names an easing; the modifiers using it stay inert.
 */
package org.andengine.util.modifier.ease;

public class EaseSineInOut implements IEaseFunction
{
	private static final EaseSineInOut INSTANCE = new EaseSineInOut();

	public static EaseSineInOut getInstance()
	{
		return INSTANCE;
	}
}

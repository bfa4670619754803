/*
 * Stand-in for AndEngine's EaseQuadInOut: names an easing; the modifiers using it stay inert.
 */
package org.andengine.util.modifier.ease;

public class EaseQuadInOut implements IEaseFunction
{
	private static final EaseQuadInOut INSTANCE = new EaseQuadInOut();

	public static EaseQuadInOut getInstance()
	{
		return INSTANCE;
	}
}

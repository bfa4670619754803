/*
 * Stand-in for AndEngine's RatioResolutionPolicy; nothing is rendered, so it has nothing to fit.
 */
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy
{
	public RatioResolutionPolicy(final float pWidth, final float pHeight)
	{
	}
}

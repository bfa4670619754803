/*
 * Stand-in for the constants of AndEngine's Box2D extension: 32 pixels make one metre.
 */
package org.andengine.extension.physics.box2d.util.constants;

public interface PhysicsConstants
{
	float PIXEL_TO_METER_RATIO_DEFAULT = 32.0f;
}

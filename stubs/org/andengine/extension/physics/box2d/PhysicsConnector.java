/*
 * Stand-in for AndEngine's Box2D extension PhysicsConnector: moves a shape to its body (and turns
 * it, when asked) after each step.
 */
package org.andengine.extension.physics.box2d;

import static org.andengine.extension.physics.box2d.util.constants.PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.shape.IAreaShape;

public class PhysicsConnector implements IUpdateHandler
{
	private final IAreaShape mShape;
	private final Body mBody;
	private final boolean mUpdatePosition;
	private final boolean mUpdateRotation;

	public PhysicsConnector(final IAreaShape pShape, final Body pBody, final boolean pUdatePosition, final boolean pUpdateRotation)
	{
		this.mShape = pShape;
		this.mBody = pBody;
		this.mUpdatePosition = pUdatePosition;
		this.mUpdateRotation = pUpdateRotation;
	}

	public IAreaShape getShape()
	{
		return this.mShape;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed)
	{
		if (this.mUpdatePosition)
		{
			final Vector2 position = this.mBody.getPosition();
			// The half-size offset is read from the shape each tick, not once at construction as
			// in AndEngine, and the ratio is fixed at 32.
			this.mShape.setPosition(position.x * PIXEL_TO_METER_RATIO_DEFAULT - this.mShape.getWidth() * 0.5f, position.y * PIXEL_TO_METER_RATIO_DEFAULT - this.mShape.getHeight() * 0.5f);
		}
		if (this.mUpdateRotation)
		{
			this.mShape.setRotation((float) Math.toDegrees(this.mBody.getAngle()));
		}
	}

	@Override
	public void reset()
	{
	}
}

/*
 * Stand-in for AndEngine's IAreaShape: a rectangle that physics bodies follow and touches hit.
 */
package org.andengine.entity.shape;

import org.andengine.entity.IEntity;
import org.andengine.input.touch.TouchEvent;

public interface IAreaShape extends IEntity
{
	float getWidth();

	float getHeight();

	float getWidthScaled();

	float getHeightScaled();

	void setPosition(float pX, float pY);

	void setRotation(float pRotation);

	boolean contains(float pX, float pY);

	boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
}

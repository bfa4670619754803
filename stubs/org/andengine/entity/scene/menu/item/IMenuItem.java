/*
 * Stand-in for AndEngine's IMenuItem: a touchable rectangle with an ID.
 */
package org.andengine.entity.scene.menu.item;

import org.andengine.entity.shape.IAreaShape;

public interface IMenuItem extends IAreaShape
{
	int getID();

	void setBlendFunction(int pSourceBlendFunction, int pDestinationBlendFunction);
}

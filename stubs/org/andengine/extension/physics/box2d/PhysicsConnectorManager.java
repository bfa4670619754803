/*
 * Stand-in for AndEngine's Box2D extension PhysicsConnectorManager: the physics world's connectors,
 * found by their shape.
 */
package org.andengine.extension.physics.box2d;

import java.util.ArrayList;

import org.andengine.entity.shape.IAreaShape;

public class PhysicsConnectorManager extends ArrayList<PhysicsConnector>
{
	public PhysicsConnector findPhysicsConnectorByShape(final IAreaShape pShape)
	{
		for (int i = 0; i < this.size(); i++)
		{
			if (this.get(i).getShape() == pShape)
			{
				return this.get(i);
			}
		}
		return null;
	}
}

/*
 * Stand-in for AndEngine's RotationModifier: kept on its entity, inert (nothing is drawn).
 */
package org.andengine.entity.modifier;

import org.andengine.util.modifier.ease.IEaseFunction;

public class RotationModifier implements IEntityModifier
{
	public RotationModifier(final float pDuration, final float pFromRotation, final float pToRotation, final IEaseFunction pEaseFunction)
	{
	}
}

/*
 * Stand-in for AndEngine's SequenceEntityModifier: kept on its entity, inert (nothing is drawn).
 */
package org.andengine.entity.modifier;

public class SequenceEntityModifier implements IEntityModifier
{
	public SequenceEntityModifier(final IEntityModifier... pEntityModifiers)
	{
	}
}

/*
 * Stand-in for AndEngine's IEntityModifier. Nothing is drawn, so modifiers are kept but never run.
 */
package org.andengine.entity.modifier;

public interface IEntityModifier
{
	interface IEntityModifierListener
	{
	}
}

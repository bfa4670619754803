/*
 * Stand-in for AndEngine's Entity: a position relative to its parent, children, a z-index, update
 * handlers and entity modifiers. Nothing is drawn: colour, rotation and modifiers are kept inert.
 */
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

public class Entity implements IEntity
{
	protected float mX;
	protected float mY;
	private int mZIndex;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

	public Entity()
	{
	}

	public Entity(final float pX, final float pY)
	{
		this.mX = pX;
		this.mY = pY;
	}

	@Override
	public float getX()
	{
		return this.mX;
	}

	@Override
	public float getY()
	{
		return this.mY;
	}

	public void setPosition(final float pX, final float pY)
	{
		this.mX = pX;
		this.mY = pY;
	}

	/**
	 * Returns the stored position and ignores any parent; AndEngine's Entity maps the local origin
	 * through its parent chain to scene coordinates.
	 */
	@Override
	public float[] getSceneCenterCoordinates()
	{
		return new float[] { this.mX, this.mY };
	}

	public int getZIndex()
	{
		return this.mZIndex;
	}

	public void setZIndex(final int pZIndex)
	{
		this.mZIndex = pZIndex;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue)
	{
	}

	public void setRotation(final float pRotation)
	{
	}

	public int getChildCount()
	{
		return this.mChildren.size();
	}

	public Entity getChildByIndex(final int pIndex)
	{
		return this.mChildren.get(pIndex);
	}

	/**
	 * No parent link is kept, and a child already attached elsewhere is accepted; AndEngine's
	 * Entity throws IllegalStateException in that case.
	 */
	public void attachChild(final Entity pEntity)
	{
		this.mChildren.add(pEntity);
	}

	public boolean detachChild(final Entity pEntity)
	{
		return this.mChildren.remove(pEntity);
	}

	public void detachChildren()
	{
		this.mChildren.clear();
	}

	/** Stable: children with the same z-index keep their order. */
	public void sortChildren()
	{
		Collections.sort(this.mChildren, Comparator.comparingInt(Entity::getZIndex));
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler)
	{
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler)
	{
		return this.mUpdateHandlers.remove(pUpdateHandler);
	}

	public void clearUpdateHandlers()
	{
		this.mUpdateHandlers.clear();
	}

	public void registerEntityModifier(final IEntityModifier pEntityModifier)
	{
		this.mEntityModifiers.add(pEntityModifier);
	}

	public void clearEntityModifiers()
	{
		this.mEntityModifiers.clear();
	}

	/** Handlers may register more handlers while they run, so both lists are walked by index. */
	public void onUpdate(final float pSecondsElapsed)
	{
		for (int i = 0; i < this.mUpdateHandlers.size(); i++)
		{
			this.mUpdateHandlers.get(i).onUpdate(pSecondsElapsed);
		}
		for (int i = 0; i < this.mChildren.size(); i++)
		{
			this.mChildren.get(i).onUpdate(pSecondsElapsed);
		}
	}

	public void reset()
	{
	}

	public void dispose()
	{
	}
}

/*
 * Stand-in for AndEngine's IEntity: what the camera and the level loader see of an entity.
 */
package org.andengine.entity;

public interface IEntity
{
	float getX();

	float getY();

	float[] getSceneCenterCoordinates();
}

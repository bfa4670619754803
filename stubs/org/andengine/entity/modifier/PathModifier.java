/*
 * Stand-in for AndEngine's PathModifier: kept on its entity, inert (nothing is drawn), so its
 * listener is never called.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class PathModifier implements IEntityModifier
{
	public PathModifier(final float pDuration, final Path pPath, final IEntityModifier.IEntityModifierListener pEntityModiferListener, final IPathModifierListener pPathModifierListener, final IEaseFunction pEaseFunction)
	{
	}

	public interface IPathModifierListener
	{
		void onPathStarted(PathModifier pPathModifier, IEntity pEntity);

		void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex);

		void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex);

		void onPathFinished(PathModifier pPathModifier, IEntity pEntity);
	}

	public static class Path
	{
		public Path(final int pLength)
		{
		}

		/**
		 * Drops the point and just returns this path; AndEngine's Path stores it as the next
		 * waypoint.
		 */
		public Path to(final float pX, final float pY)
		{
			return this;
		}
	}
}

/*
 * Stand-in for AndEngine's Box2D extension PhysicsWorld, on real gdx-box2d: an update handler that
 * steps its Box2D world by the time passed and then moves each connected shape to its body.
 */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.World;

import org.andengine.engine.handler.IUpdateHandler;

public class PhysicsWorld implements IUpdateHandler
{
	private static final int VELOCITY_ITERATIONS = 8;
	private static final int POSITION_ITERATIONS = 8;

	static
	{
		Box2D.init();
	}

	private final World mWorld;
	private final PhysicsConnectorManager mPhysicsConnectors = new PhysicsConnectorManager();

	public PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep)
	{
		this.mWorld = new World(pGravity, pAllowSleep);
	}

	@Override
	public void onUpdate(final float pSecondsElapsed)
	{
		this.mWorld.step(pSecondsElapsed, VELOCITY_ITERATIONS, POSITION_ITERATIONS);
		for (int i = 0; i < this.mPhysicsConnectors.size(); i++)
		{
			this.mPhysicsConnectors.get(i).onUpdate(pSecondsElapsed);
		}
	}

	@Override
	public void reset()
	{
	}

	public Body createBody(final BodyDef pBodyDef)
	{
		return this.mWorld.createBody(pBodyDef);
	}

	public void destroyBody(final Body pBody)
	{
		this.mWorld.destroyBody(pBody);
	}

	public void registerPhysicsConnector(final PhysicsConnector pPhysicsConnector)
	{
		this.mPhysicsConnectors.add(pPhysicsConnector);
	}

	public void unregisterPhysicsConnector(final PhysicsConnector pPhysicsConnector)
	{
		this.mPhysicsConnectors.remove(pPhysicsConnector);
	}

	public PhysicsConnectorManager getPhysicsConnectorManager()
	{
		return this.mPhysicsConnectors;
	}

	public void clearPhysicsConnectors()
	{
		this.mPhysicsConnectors.clear();
	}

	public void clearForces()
	{
		this.mWorld.clearForces();
	}

	public void dispose()
	{
		this.mWorld.dispose();
	}

	public void setAutoClearForces(final boolean pAutoClearForces)
	{
		this.mWorld.setAutoClearForces(pAutoClearForces);
	}
}

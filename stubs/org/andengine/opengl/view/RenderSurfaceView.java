/*
 * Stand-in for AndEngine's RenderSurfaceView: a plain View that draws nothing. Once attached it
 * tells its listener that the surface is there, then ticks the engine 60 times a second on the main
 * looper until it is detached; its touches go to the engine.
 */
package org.andengine.opengl.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;

public class RenderSurfaceView extends View
{
	private static final int TICKS_PER_SECOND = 60;

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Engine mEngine;
	private IRendererListener mRendererListener;
	private long mStartTime;
	private long mLastTime;
	private int mTicks;

	private final Runnable mTick = new Runnable()
	{
		@Override
		public void run()
		{
			final long now = SystemClock.uptimeMillis();
			RenderSurfaceView.this.mEngine.onUpdate((now - RenderSurfaceView.this.mLastTime) / 1000f);
			RenderSurfaceView.this.mLastTime = now;
			RenderSurfaceView.this.scheduleTick();
		}
	};

	public RenderSurfaceView(final Context pContext)
	{
		super(pContext);
	}

	public void setRenderer(final Engine pEngine, final IRendererListener pRendererListener)
	{
		this.mEngine = pEngine;
		this.mRendererListener = pRendererListener;
	}

	private void scheduleTick()
	{
		this.mTicks++;
		this.mHandler.postAtTime(this.mTick, this.mStartTime + this.mTicks * 1000L / TICKS_PER_SECOND);
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		this.mRendererListener.onSurfaceCreated();
		this.mStartTime = this.mLastTime = SystemClock.uptimeMillis();
		this.mTicks = 0;
		this.scheduleTick();
	}

	@Override
	protected void onDetachedFromWindow()
	{
		this.mHandler.removeCallbacks(this.mTick);
		super.onDetachedFromWindow();
	}

	@Override
	public boolean onTouchEvent(final MotionEvent pMotionEvent)
	{
		return this.mEngine.onTouch(this, pMotionEvent);
	}
}

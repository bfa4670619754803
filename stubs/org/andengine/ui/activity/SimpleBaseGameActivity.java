/*
 * Stand-in for AndEngine's SimpleBaseGameActivity: the game activity's life cycle. onCreate makes
 * the engine from onCreateEngineOptions and sets the content view; once the render surface is
 * there, onCreateResources and onCreateScene run and the scene is set on the engine.
 */
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.IRendererListener;
import org.andengine.opengl.view.RenderSurfaceView;

public abstract class SimpleBaseGameActivity extends Activity implements IRendererListener
{
	protected Engine mEngine;
	protected RenderSurfaceView mRenderSurfaceView;
	private boolean mGameCreated;
	/**
	 * These managers belong to the activity in this stub, while AndEngine's getters hand back the
	 * engine's own.
	 */
	private final TextureManager mTextureManager = new TextureManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final FontManager mFontManager = new FontManager();

	public abstract EngineOptions onCreateEngineOptions();

	protected abstract void onCreateResources();

	protected abstract Scene onCreateScene();

	@Override
	protected void onCreate(final Bundle pSavedInstanceState)
	{
		super.onCreate(pSavedInstanceState);
		this.mEngine = new Engine(this.onCreateEngineOptions());
		this.onSetContentView();
	}

	@Override
	public void onSurfaceCreated()
	{
		// Later surface creations do nothing here, whereas AndEngine's activity reloads resources
		// then.
		if (!this.mGameCreated)
		{
			this.mGameCreated = true;
			this.onCreateResources();
			// Unlike AndEngine, no onPopulateScene or onGameCreated step follows.
			this.mEngine.setScene(this.onCreateScene());
		}
	}

	protected void onSetContentView()
	{
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine, this);
		this.setContentView(this.mRenderSurfaceView, createSurfaceViewLayoutParams());
	}

	public static FrameLayout.LayoutParams createSurfaceViewLayoutParams()
	{
		return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
	}

	public Engine getEngine()
	{
		return this.mEngine;
	}

	public TextureManager getTextureManager()
	{
		return this.mTextureManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager()
	{
		return this.mVertexBufferObjectManager;
	}

	public FontManager getFontManager()
	{
		return this.mFontManager;
	}
}

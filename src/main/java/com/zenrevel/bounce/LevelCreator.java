/*
 * Runs a tilt-and-jump ball game on AndEngine with Box2D physics, with a start screen, a
 * level-select grid, levels loaded from XML assets, and an end menu. Resources load once in
 * onCreateResources, and onCreateScene returns the start scene. initLevel then rebuilds the single
 * shared level scene and physics world each time a level starts. The accelerometer handler and the
 * per-frame engine handler share accellerometerSpeedX and GameProperties to push the ball and move
 * the camera band. Collision checks that each object registers on the level scene drive jumping,
 * dying, checkpoints, item pickup and the goal, which ends in GameEnde and the menu scene.
 */
package com.zenrevel.bounce;

import static org.andengine.extension.physics.box2d.util.constants.PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLES20;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;

import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.modifier.PathModifier.IPathModifierListener;
import org.andengine.entity.modifier.PathModifier.Path;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.MenuScene.IOnMenuItemClickListener;
import org.andengine.entity.scene.menu.animator.AlphaMenuAnimator;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.TextMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ColorMenuItemDecorator;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.ClickDetector;
import org.andengine.input.touch.detector.SurfaceScrollDetector;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.SAXUtils;
import org.andengine.util.color.Color;
import org.andengine.util.debug.Debug;
import org.andengine.util.level.IEntityLoader;
import org.andengine.util.level.LevelLoader;
import org.andengine.util.modifier.ease.EaseQuadInOut;
import org.andengine.util.modifier.ease.EaseSineInOut;
import org.xml.sax.Attributes;

/**
 * The activity is its own accelerometer listener, scene touch listener (jump) and end-menu click
 * listener, so the physics, scene and HUD fields below are shared by all these callbacks.
 */
public class LevelCreator extends SimpleBaseGameActivity implements SensorEventListener, IOnSceneTouchListener, IOnMenuItemClickListener
{

	
	// ===========================================================
	// Ads Variablen
	// ===========================================================
	
	private AdView adView;
	private static final String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	
	// ===========================================================
	// Game Variablen
	// ===========================================================
	public LevelProperties GameProperties;
	
	/**
	 * Fixed logical resolution; RatioResolutionPolicy letterboxes to this 800x480 ratio, and the
	 * menu scenes and HUD positions are laid out in these units.
	 */
	private static final int CAMERA_WIDTH = 800;
	private static final int CAMERA_HEIGHT = 480;
	
	private BoundCamera myCamera;
	private PhysicsWorld myPhysicsWorld;
	private SensorManager sensorManager;
	/**
	 * Set false by a jump and back to true only by a ball-versus-line hit registered next to
	 * stones, so the ball can jump once per landing.
	 */
	private boolean jumpEnable =true;
	
		
    /**
     * Physics body of the current ball; replaced by addBall on every respawn, so handlers always
     * read the field rather than keeping a reference.
     */
    private Body bodyBall;    
    protected SurfaceScrollDetector mScrollDetector;
    protected ClickDetector myClickDetector;
	/**
	 * Whole-number Y-axis acceleration from the sensor, written on the sensor thread and read each
	 * frame by updateSpritePosition to pick the sideways force.
	 */
	private int accellerometerSpeedX;
	
	SharedPreferences settings;     // Pointer für "alle" Eigenschaften
	SharedPreferences.Editor editor;   // Schreiben in die Eigenschaft
	
	// ===========================================================
	// Texture Variablen
	// ===========================================================
	private BitmapTextureAtlas myBackgroundTexture;
	private BitmapTextureAtlas BrickTexture;
	private BitmapTextureAtlas myBallTexture;
	private BitmapTextureAtlas myMenuBackgroundTexture;
	private BitmapTextureAtlas GoalTexture;
	private BitmapTextureAtlas GegnerTexture;
	private BitmapTextureAtlas LevelSelectBildTexture;
	private BitmapTextureAtlas SteinWinckelTexture;
	private BitmapTextureAtlas CheckpointTexture;
	private BitmapTextureAtlas CollectItemTexture;
	private BitmapTextureAtlas LevelSuccessTexture;
	
	private HUD HUDBackground;
	private Font myFont;

	private Scene StartUpScene;
	private Scene myLevelScene;
	private Scene LevelSelectScene;
	private MenuScene EndScene;
	
	
	// Levelbackgroundvariablen
	
	private ITextureRegion myBackgroundTextureRegion;
	private ITextureRegion myHUDBackgroundRegion;
	private ITextureRegion myEndBackground;
	private ITextureRegion myLevelSelectBackground;
	private ITextureRegion myBallTextureRegion;
	private ITextureRegion GoalRegion;
	private ITextureRegion GegnerRegion;
	private TextureRegion CollectItemRegion;
	private ITiledTextureRegion LevelSelectBildTextureRegion;
	private ITiledTextureRegion normalerStein;
	private ITiledTextureRegion winkelStein;
	private ITiledTextureRegion CheckpointRegion;
	private ITiledTextureRegion LevelSucessTextureRegion;
	
	// ===========================================================
	// Sprite variablen
	// ===========================================================
	private Sprite Ball;
	
	
	// ===========================================================
	// Level Variablen
	// ===========================================================
	private ArrayList<Sprite> ButtonList = new ArrayList<Sprite>();
		
	/**
	 * Level sprites whose removal ClearLevelScene handles before it also detaches all remaining
	 * children; bodyList mirrors the created bodies.
	 */
	private ArrayList<Sprite> spriteList = new ArrayList<Sprite>();
	private ArrayList<Body> bodyList = new ArrayList<Body>();
		
	/**
	 * Ball fixture: density 1, elasticity 0.5, friction 0.5, so the ball bounces back with about
	 * half its speed.
	 */
	private static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);

	/**
	 * Goal position read from a type-10 entity while loading; the gate is only created there once
	 * collectItem sees the item count reach zero.
	 */
	private int GoalX;
	private int GoalY;
	private static final String TAG_ENTITY = "entity";
	private static final String TAG_ENTITY_ATTRIBUTE_X = "x";
	private static final String TAG_ENTITY_ATTRIBUTE_Y = "y";
	private static final String TAG_ENTITY_ATTRIBUTE_TYPE = "type";


	@Override
	public EngineOptions onCreateEngineOptions() 
	{
		// Bounds are enabled so that chasing the ball never scrolls past the rectangle later set
		// per level and per camera band.
		this.myCamera = new BoundCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		this.myCamera.setBoundsEnabled(true);
		return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.myCamera);
	}

	@Override
	public void onCreateResources() 
	{
		this.GameProperties = new LevelProperties();
		
		LoadTexture();
		LoadFont();
		LoadPreferences();
	}

	@Override
	protected Scene onCreateScene() 
	{		

		// Gravity points down the positive y axis, matching AndEngine screen coordinates where
		// larger y is lower on screen.
		this.myPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), false);
		// Forces applied each frame by updateSpritePosition are cleared after every step, so the
		// push does not pile up from frame to frame.
		this.myPhysicsWorld.setAutoClearForces(true);
		
		
		myLevelScene = new Scene();
		myLevelScene.setOnSceneTouchListener(this);
		// The physics world advances only while registered on the level scene; ClearLevelScene
		// must re-register the new world after clearing handlers.
		myLevelScene.registerUpdateHandler(this.myPhysicsWorld);
		
		// Startkonfiguration des Accelerometer
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
    	// Game-rate sampling keeps accellerometerSpeedX fresh for the per-frame force;
    	// onPause/onResume unregister and re-register the same listener.
    	sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
		
		// Levelscene erstellen und Menu erstellen
		LevelSelectScene = new Scene();
		EndScene=new MenuScene(this.myCamera);
		this.EndScene.setMenuAnimator(new AlphaMenuAnimator(10));
		
		// Engine-level handler runs every frame no matter which scene is shown;
		// updateSpritePosition itself returns early unless a level is active.
		this.mEngine.registerUpdateHandler(new IUpdateHandler()
		{
			@Override
			public void onUpdate(float pSecondsElapsed) 
			{
				updateSpritePosition();
			}

			@Override
			public void reset() 
			{
				
			}
			
			 
		});
		
		// The start scene is built last because createStartUpScene attaches to this field and
		// returns it as the first scene.
		this.StartUpScene = new Scene();
		return this.createStartUpScene();
		


	}

	


	@Override
	protected void onResume()
	{
		super.onResume();
		// The listener is first registered in onCreateScene.
		if (sensorManager != null)
		{
			sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// The null check covers a pause that comes before onCreateScene has looked up the sensor
		// manager.
		if (sensorManager != null)
		{
			sensorManager.unregisterListener(this);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) 
	{


		
		
	}

	@Override
	public void onSensorChanged(SensorEvent event) 
    {
    	   switch(event.sensor.getType()) 
           {
    		   
           case Sensor.TYPE_ACCELEROMETER:
     	  		// Sorge für die steuerung des Spielbretts und damit der Kugel
               this.accellerometerSpeedX = (int) event.values[1];

           }
            
    }
	
	/**
	 * Only a finger-down on the level scene while jumpEnable is true triggers a jump; touches on
	 * the level-select scene (which also uses this listener) return false.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		boolean ret = false;
        if (this.myPhysicsWorld != null) 
        {     	
           if (pScene == this.myLevelScene)
           {
	    		
        	   if (pSceneTouchEvent.isActionDown())
	    	   {
        		   if (jumpEnable==true)
        		   {
        			   jumpBall(this.bodyBall);
	    			   // Cleared right after the impulse so holding or tapping again does nothing
	    			   // until a stone contact line sets it back to true.
	    			   jumpEnable = false;
				ret = true;
			}
			
	    	   }
           }
				
        return ret;
        }

        return ret;
	}
	
	@Override

	public boolean onMenuItemClicked(final MenuScene pMenuScene,final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY) 
	{
		
	    // Item IDs match the TextMenuItem IDs given in createEndSceneWin/Lose: 0 Retry, 1 Level
	    // Select, 2 Next Level.
	    switch(pMenuItem.getID()) 
	    {
		    case 0: // Level Retry
		    	this.mEngine.setScene(initLevel(GameProperties.getGespieltesLevel()));
			return true;
		    case 1:	// Levelselect
		    	this.mEngine.setScene(this.createLevelSelectScene());
			return true;
		case 2: // Next Level
			
			// Next Level bumps the current level first so initLevel loads, e.g., level 4 after
			// finishing level 3; the menu only offers this when the level was below the last one.
			GameProperties.setGespieltesLevel(GameProperties.getGespieltesLevel()+1);
			this.mEngine.setScene(initLevel(GameProperties.getGespieltesLevel()));
			
			return true;
		default:
		return false;
	    }
	}
	
	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) 
	{
		boolean ret = false;
		
		// Back is always consumed (returns true): it leaves a level for level select, leaves level
		// select by finishing the activity, and does nothing on other scenes.
		if (pKeyCode == KeyEvent.KEYCODE_BACK)
		{
			if (this.mEngine.getScene() == this.myLevelScene)
			{
				// Keys come on the UI thread; the scenes are changed on the engine's update thread.
				this.mEngine.runOnUpdateThread(new Runnable()
				{
					@Override
					public void run()
					{
						mEngine.setScene(createLevelSelectScene());
					}
				});
			}
			else if (this.mEngine.getScene() == this.LevelSelectScene)
			{
				this.finish();
				
			}
			ret = true;
		}
		
		return ret;
    }
	
	
	// ==============================================================
	// Setup Functions
	// ==============================================================	
	
	public Scene createStartUpScene()
	{
		
		// The start screen loads its own three atlases here rather than in LoadTexture, so they
		// exist only for this scene.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		
		BitmapTextureAtlas myBackgroundTextureAtlas;
		myBackgroundTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		ITextureRegion myBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(myBackgroundTextureAtlas, this, "background_Main1.png", 0, 0);
		myBackgroundTextureAtlas.load();
		
		BitmapTextureAtlas buttonNewGameAtlas;
		buttonNewGameAtlas = new BitmapTextureAtlas(this.getTextureManager(), 256, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		ITextureRegion buttonNewGameRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonNewGameAtlas, this, "buttonNewGameblau2.png", 0, 0);
		buttonNewGameAtlas.load();
		
		BitmapTextureAtlas buttonCloseAtlas;
		buttonCloseAtlas = new BitmapTextureAtlas(this.getTextureManager(), 256, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		ITextureRegion buttonCloseRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonCloseAtlas, this, "buttonClose.png", 0, 0);
		buttonCloseAtlas.load();
		

		// Backgrounds and buttons are positioned in the 800x480 camera space; the New Game button
		// sits at (260,240), Close at (560,340).
		StartUpScene.setBackground(new SpriteBackground(new Sprite(0, 0, myBackgroundTextureRegion, this.getVertexBufferObjectManager())));

		{
			final Sprite NewGameButton = new Sprite(260, 240, buttonNewGameRegion, this.getVertexBufferObjectManager()) {
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
				{
					
				  // Switching to level select before disposing means the old start scene is never
				  // shown after it is freed; the field is then nulled, so the start scene is built
				  // only once.
				  mEngine.setScene(createLevelSelectScene());
				  StartUpScene.dispose();
				  StartUpScene=null;
				    
				  return true;
				}
			};
			StartUpScene.attachChild(NewGameButton);
			StartUpScene.registerTouchArea(NewGameButton);
		}
		
		{
			final Sprite CloseButton = new Sprite(560, 340, buttonCloseRegion, this.getVertexBufferObjectManager()) {
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
				{
					
				  finish();
				    
				  return true;
				}
			};
			StartUpScene.attachChild(CloseButton);
			StartUpScene.registerTouchArea(CloseButton);
		}
		return this.StartUpScene;
	}
	
	public Scene createLevelSelectScene()
	{
		// Removes the previous grid sprites and touch areas so repeated visits do not stack
		// duplicate boxes or leave stale touch targets.
		ClearSelectScene();

		this.LevelSelectScene.setBackgroundEnabled(true);
		this.LevelSelectScene.setBackground(new SpriteBackground(new Sprite(0, 0, this.myLevelSelectBackground, this.getVertexBufferObjectManager())));

		this.LevelSelectScene.setOnSceneTouchListener(this);
		

		// The grid is filled row by row: up to 3 rows of 5 boxes, x from 50 in steps of 160 and y
		// from 30 in steps of 120, stopping once levelID passes the level count.
		int levelID=1;

		int x=50;
		int y=30;
		
		for (int j = 0; j < 3; j++) 
		{
			
			for (int i = 0; i < 5; i++) 
			{	
					
					// Each box decides what to start from its own current tile, set below, so a
					// locked tile produces no action on touch.
					final TiledSprite LevelBox = new TiledSprite(x, y, this.LevelSelectBildTextureRegion, this.getVertexBufferObjectManager())
					{
						
				        @Override
				        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
				        {
				        	boolean ret = false;
					        
				        	if (pSceneTouchEvent.isActionDown())
			        		{
			        			
				        		// Even tiles 0,2,...,28 mean an unlocked level and map to level
				        		// tile/2+1, e.g. tile 4 starts level 3; odd tiles fall to default
				        		// and are ignored.
				        		switch (this.getCurrentTileIndex()) 
				        		{
								case 0:
									mEngine.setScene(initLevel(1));
									ret = true;
									break;
								case 2:
									mEngine.setScene(initLevel(2));
									ret = true;
									break;
								case 4:
									mEngine.setScene(initLevel(3));
									ret = true;
									break;
								case 6:
									mEngine.setScene(initLevel(4));
									ret = true;
									break;
								case 8:
									mEngine.setScene(initLevel(5));
									ret = true;
									break;
								case 10:
									mEngine.setScene(initLevel(6));
									ret = true;
									break;
								case 12:
									mEngine.setScene(initLevel(7));
									ret = true;
									break;
								case 14:
									mEngine.setScene(initLevel(8));
									ret = true;
									break;
								case 16:
									mEngine.setScene(initLevel(9));
									ret = true;
									break;
								case 18:
									mEngine.setScene(initLevel(10));
									ret = true;
									break;
								case 20:
									mEngine.setScene(initLevel(11));
									ret = true;
									break;
								case 22:
									mEngine.setScene(initLevel(12));
									ret = true;
									break;
								case 24:
									mEngine.setScene(initLevel(13));
									ret = true;
									break;
								case 26:
									mEngine.setScene(initLevel(14));
									ret = true;
									break;
								case 28:
									mEngine.setScene(initLevel(15));
									ret = true;
									break;
								default:
									break;
								}
					        		
			        		}

					        return ret;
				        }

					};
					
					// Two tiles per level: level n uses tile 2n-2 when n is at most the highest
					// unlocked level and tile 2n-1 otherwise, e.g. level 3 gets tile 4 or 5.
					if (levelID<=GameProperties.getHöchstesLevel()) 
					{
						LevelBox.setCurrentTileIndex(levelID+levelID-2);

					}
					else
					{
						LevelBox.setCurrentTileIndex(levelID+levelID-1);
					}
					
					
					// The 1.5 scale is applied after positioning, and scaling is around the
					// sprite's centre by default, so the box grows in place.
					LevelBox.setScale(1.5f);
					this.LevelSelectScene.registerTouchArea(LevelBox);
					this.LevelSelectScene.attachChild(LevelBox);
					ButtonList.add(LevelBox);
					
					
					// Star row sits 16 px left of and 64 px below its box; it is attached only
					// when the saved star count is not zero, with tile stars-1 (1 to 3 stars pick
					// tiles 0 to 2).
					final TiledSprite StarRanking = new TiledSprite(x-16, y+64, this.LevelSucessTextureRegion, this.getVertexBufferObjectManager());

					Debug.e(Integer.toString(GameProperties.getSterneLevel(levelID)));
					if (GameProperties.getSterneLevel(levelID)!=0) 
					{	
						StarRanking.setCurrentTileIndex(GameProperties.getSterneLevel(levelID)-1);
						this.LevelSelectScene.attachChild(StarRanking);			
						ButtonList.add(StarRanking);
						Debug.e("Sterne werden angezeigt!");
					}
				
				levelID++;

				x=x+160;
				// Both loops test the level count so a partial last row stops cleanly; with 7
				// levels the grid ends after the second box of row two.
				if (levelID>GameProperties.getAnzahlLevel()) 
				{	
					break;
				}
			}
			if (levelID>GameProperties.getAnzahlLevel()) 
			{	
				break;
			}
			y=y+120;
			x=50;
		}
		
		// Marks the level inactive and resets the camera to the plain 800x480 view, since the
		// level's bounds and chase target would otherwise stay in effect.
		SetCamera();
		
		// The HUD from the last level is still set on the camera; detaching its children hides the
		// lives and item icons over the menu.
		if (HUDBackground!=null) 
		{
			HUDBackground.detachChildren();
		}
		
		return this.LevelSelectScene;
	}
	
	
	public void ClearSelectScene()
	{
		// Detaches only the tracked grid sprites; the background is a SpriteBackground and is
		// replaced separately.
		if (ButtonList.size()>0) 
		{		

			for (Sprite spr: ButtonList) 
			{
				LevelSelectScene.detachChild(spr);
			}
			
			ButtonList.clear();
		}	
		
		this.LevelSelectScene.clearTouchAreas();

	}
	
	/**
	 * Rebuilds the shared level scene for levelID: clears both scenes, resets lives, items and
	 * flags, parses level/level<ID>.lvl, then builds HUD and camera bounds. The ball must be
	 * created by a type-0 entity, because bodyBall is read right after loading.
	 */
	public Scene initLevel(final int levelID)
	{
		
		ClearSelectScene();
		ClearLevelScene();

		
		// Lives start at 2 together with three HUD ball icons (indices 0 to 2); gestorben removes
		// the icon at the current lives index before decrementing.
		GameProperties.setLevelActiv(true);
		GameProperties.setLeben((byte) 2);
		GameProperties.setLevelFinish(false);
		GameProperties.setGespieltesLevel(levelID);
		// Reset to 0 here because each type-11 entity counts it up during loading, so after
		// loading it holds the level's total item count.
		GameProperties.setCollectItems((byte) 0);
		
		LevelLoader levelLoader = new LevelLoader();
		levelLoader.setAssetBasePath("level/");
		String levelName = "level" + levelID + ".lvl";
		
		// The root "level" element gives the level size in pixels; the camera's horizontal bound
		// is the level width while height stays one screen.
		levelLoader.registerEntityLoader("level", new IEntityLoader() 
		{
				@Override
				public IEntity onLoadEntity(final String pEntityName, final Attributes pAttributes) 
				{
			    	GameProperties.setLevelWidth(SAXUtils.getIntAttributeOrThrow(pAttributes, "width"));
			    	GameProperties.setLevelHeight(SAXUtils.getIntAttributeOrThrow(pAttributes, "height"));
			    	
			    	runOnUiThread(new Runnable() 
			    	{

					    @Override
					    public void run() 
					    {

					    }
					});
			    	 
			    	myCamera.setBounds(0, 0, GameProperties.getLevelWidth(), CAMERA_HEIGHT);
			    	
			    	// Returning the level scene makes it the parent for the entity elements; the
			    	// entity loader returns null and each add method attaches its own sprites.
			    	return myLevelScene;
			   }
	    });
		
	    levelLoader.registerEntityLoader(TAG_ENTITY, new IEntityLoader()	
	    {
			@Override
			public IEntity onLoadEntity(final String pEntityName, final Attributes pAttributes) 
			{
				final int x = SAXUtils.getIntAttributeOrThrow(pAttributes, TAG_ENTITY_ATTRIBUTE_X);
		    	final int y = SAXUtils.getIntAttributeOrThrow(pAttributes, TAG_ENTITY_ATTRIBUTE_Y);
		    	final int type = SAXUtils.getIntAttributeOrThrow(pAttributes, TAG_ENTITY_ATTRIBUTE_TYPE);
		    	
		    	// Type codes: 0 ball start, 1-2 box stones, 3-6 triangle stones in four
		    	// orientations, 7 enemy, 9 checkpoint, 10 goal spot, 11 collectible; any other
		    	// number, including 8, throws and aborts the load.
		    	switch(type) 
		    	{
		    		case 0: // Ball
		    			
		    			// The start position is stored before addBall so gestorben can respawn
		    			// here, until a checkpoint overwrites it.
		    			GameProperties.setStartPositionX(x);
		    			GameProperties.setStartPositionY(y);
		    			addBall(GameProperties.getStartPositionX(),GameProperties.getStartPositionY());
		    			break;
		    			
		    		case 1: // Normaler Stein
		    				addStein(x, y, 1);
		    			break;
		    		case 2: // Trigger Stein
		    				addStein(x, y, 2);
		    			break;
		    		case 3: // Dreieckstein links oben zu rechts unten
		    				addSteinWinkel(x, y, 1);
		    			break;
		    		case 4: // Dreieckstein links unten zu rechts oben
		    				addSteinWinkel(x, y, 2);
		    			break;
		    		case 5: // Dreieckstein rechts unten zu links oben
		    				addSteinWinkel(x, y, 3);
		    			break;
		    		case 6: // Dreieckstein rechts oben zu links unten
		    				addSteinWinkel(x, y, 4);
		    			break;
		    		case 7: // Gegner
		    				addGegner(x,y,1);
		    			break;
		    		case 9: // Checkpoint
		    				addCheckpoint(x, y);
		    			break;
		    		case 10: // Goal
		    				GoalX=x;
		    				GoalY=y;
		    			break;
		    		case 11: // Item
		    				// Incrementing before addCollectItem gives items the numbers 1..N in
		    				// file order; addCollectItem turns that into a 0-based index.
		    				GameProperties.setCollectItems((byte) (GameProperties.getCollectItems()+1));	
		    				addCollectItem(x,y,GameProperties.getCollectItems());
		    			break;
		    			
		    		default:
		    			throw new IllegalArgumentException();
		    	}
		    	
		    	return null;
			}
	    });
	    
	    try 
	    {
			// A missing or unreadable asset is only logged, leaving the cleared scene; bodyBall
			// would then not be set for the camera-band code below.
			levelLoader.loadLevelFromAsset(this.getAssets(), levelName);
		} 
	    catch (final IOException e) 
	    {
			Debug.e(e);
		}
		        
		myLevelScene.setBackground(new SpriteBackground(new Sprite(0, 0, this.myBackgroundTextureRegion, this.getVertexBufferObjectManager())));
		
		// The HUD is created after loading because createHUDControl draws one icon per counted
		// item and three life icons.
		GameProperties.initItems();
		this.HUDBackground = createHUDControl(HUDBackground,this.myLevelScene,0, 240, 1, this.myHUDBackgroundRegion);
		myCamera.setHUD(HUDBackground);
		
		
		// Box2D positions are in meters; dividing the ball's y by 7 picks a vertical band, e.g.
		// y=10 m gives band 1, bounds 210 to 690 px. Bands above 3 keep the bounds set by the root
		// element.
		final int cameraBand = ((int) bodyBall.getPosition().y)/7;
    	final int LevelLänge = GameProperties.getLevelWidth();
    	
    	switch(cameraBand) 
    	{
    	case 0:
    		myCamera.setBounds(0, 0,LevelLänge, CAMERA_HEIGHT);
    		break;
    	case 1:	
    		myCamera.setBounds(0, 210,LevelLänge, 210+CAMERA_HEIGHT);
    		break;
		case 2:
			myCamera.setBounds(0, 420,LevelLänge, 420+CAMERA_HEIGHT);
			break;
		case 3:
			myCamera.setBounds(0, 630,LevelLänge, 630+CAMERA_HEIGHT);
			break;
    	}

		// Repeating 1-second timer clears the "item collected" flag that addCollectItem's handler
		// sets on pickup.
		myLevelScene.registerUpdateHandler(new TimerHandler(1f, true, new ITimerCallback() 
		{
		      @Override
		      public void onTimePassed(final TimerHandler pTimerHandler) 
		      {
		    	  GameProperties.setItemGesammelt(false);
		      }
		}));
		

		return myLevelScene;
	}
	
	/**
	 * Tears the level scene down for reuse: removes sprites, child menus, modifiers and every
	 * update handler (including per-object collision checks and the physics world), then swaps in
	 * a fresh physics world.
	 */
	public void ClearLevelScene()
	{
		if (spriteList.size()>0) 
		{		

			for (Sprite spr: spriteList) 
			{
				myLevelScene.detachChild(spr);
			}
			
			spriteList.clear();
		}	
		
		// Unregistered first so the old world does not step while its connectors are cleared and
		// it is disposed.
		myLevelScene.unregisterUpdateHandler(myPhysicsWorld);
		myLevelScene.clearChildScene();
		myLevelScene.clearEntityModifiers();
		myLevelScene.clearUpdateHandlers();
		myLevelScene.detachChildren();
		myLevelScene.reset();
		myPhysicsWorld.clearPhysicsConnectors();
		myPhysicsWorld.clearForces();
		myPhysicsWorld.dispose();
		// A new world with the same downward gravity and auto-clearing; it must be re-registered
		// because clearUpdateHandlers removed the old one.
		myPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), false);
		myPhysicsWorld.setAutoClearForces(true);
		
		myLevelScene.registerUpdateHandler(this.myPhysicsWorld);
	}
	
	/**
	 * Builds the win menu on the shared EndScene; GameEnde calls clearMenuItems first, so items
	 * from a previous end screen do not pile up.
	 */
	public MenuScene createEndSceneWin()
	{		
		this.EndScene.setBackground(new SpriteBackground(new Sprite(0, 0, this.myEndBackground, this.getVertexBufferObjectManager())));

		// Menu text is red when selected and black otherwise; the ID passed to TextMenuItem is
		// what onMenuItemClicked switches on.
		final IMenuItem RetryMenuItem = new ColorMenuItemDecorator(new TextMenuItem(0, this.myFont, "Retry", this.getVertexBufferObjectManager()), new Color(1, 0, 0), new Color(0, 0, 0));
		RetryMenuItem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		this.EndScene.addMenuItem(RetryMenuItem);
		
		final IMenuItem HomeMenuItem = new ColorMenuItemDecorator(new TextMenuItem(1, this.myFont, "Level Select", this.getVertexBufferObjectManager()), new Color(1, 0, 0), new Color(0, 0, 0));
		HomeMenuItem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		this.EndScene.addMenuItem(HomeMenuItem);

		final IMenuItem nextLevelMenuItem = new ColorMenuItemDecorator(new TextMenuItem(2, this.myFont, "Next Level", this.getVertexBufferObjectManager()), new Color(1, 0, 0), new Color(0, 0, 0));
		nextLevelMenuItem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		this.EndScene.addMenuItem(nextLevelMenuItem);
		
		// Animations must be built after all items are added so the alpha animator lays out the
		// full item list.
		this.EndScene.buildAnimations();
		this.EndScene.setOnMenuItemClickListener(this);

		if (HUDBackground!=null) 
		{
			HUDBackground.detachChildren();
		}
		
		return this.EndScene;
	}
	
	/**
	 * Same as the win menu but with only Retry and Level Select, so item ID 2 is never offered.
	 */
	public MenuScene createEndSceneLose()
	{		
		this.EndScene.setBackground(new SpriteBackground(new Sprite(0, 0, this.myEndBackground, this.getVertexBufferObjectManager())));

		final IMenuItem RetryMenuItem = new ColorMenuItemDecorator(new TextMenuItem(0, this.myFont, "Retry", this.getVertexBufferObjectManager()), new Color(1, 0, 0), new Color(0, 0, 0));
		RetryMenuItem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		this.EndScene.addMenuItem(RetryMenuItem);
		
		final IMenuItem HomeMenuItem = new ColorMenuItemDecorator(new TextMenuItem(1, this.myFont, "Level Select", this.getVertexBufferObjectManager()), new Color(1, 0, 0), new Color(0, 0, 0));
		HomeMenuItem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		this.EndScene.addMenuItem(HomeMenuItem);
		
		this.EndScene.buildAnimations();
		this.EndScene.setOnMenuItemClickListener(this);

		if (HUDBackground!=null) 
		{
			HUDBackground.detachChildren();
		}
		
		return this.EndScene;
	}
	
	
	// ===========================================================
	// Functions
	// ===========================================================
	
	public void SetCamera()
	{		
		// Turning the level off stops updateSpritePosition from applying forces and changing
		// camera bounds while a menu is showing.
		GameProperties.setLevelActiv(false);
		myCamera.setBounds(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// Centre of the 800x480 view, so the menu scene fills the screen exactly.
		myCamera.setCenter(400, 240);								
	}
	
	
	/**
	 * Called every frame while the ball overlaps an enemy. While isDeath() is false it swaps in a
	 * fresh ball at the stored start position and loses a life; otherwise it ends the game with
	 * the lose result.
	 */
	protected void gestorben() 
	{
		  if (!GameProperties.isDeath()) 
		  {
			  myLevelScene.detachChild(Ball);
			  // The connector is found via the ball sprite and removed before the body is
			  // destroyed, so it no longer updates the detached sprite from a dead body.
			  myPhysicsWorld.unregisterPhysicsConnector(myPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(Ball));
			  myPhysicsWorld.destroyBody(bodyBall);
			  this.addBall(GameProperties.getStartPositionX(),GameProperties.getStartPositionY());
			  // Lives index matches the HUD icon: with 2 lives icon 2 is removed and lives become
			  // 1, then icon 1 and lives 0.
			  myCamera.getHUD().detachChild(GameProperties.getLebenBall(GameProperties.getLeben()));
			  GameProperties.setLeben((byte) (GameProperties.getLeben()-1));	
		  }
		  else
		  {
			  GameEnde((byte) 2);
		  }
	}
	
	/**
	 * Called once per pickup. It removes the rightmost remaining item icon and lowers the count;
	 * when the count is zero the goal gate appears, e.g. with 3 items the gate is added on the
	 * third pickup.
	 */
	protected void collectItem() 
	{
		if (GameProperties.getCollectItems() > 0) 
		{
			myCamera.getHUD().detachChild(GameProperties.getItemsBilder(GameProperties.getCollectItems()-1));
			GameProperties.setCollectItems((byte) (GameProperties.getCollectItems()-1));
			
		}
		
		if (GameProperties.getCollectItems()==0) 
		{
			// Also runs when the count was already zero on entry, so a pickup at zero adds another
			// gate.
			this.addGoalGate(GoalX,GoalY);
		}
	}
	
	/**
	 * ID 1 means a win. A win below the last level unlocks and saves progress and shows the
	 * three-item menu; a win on the last level and any loss show the two-item menu.
	 */
	public void GameEnde(byte ID)
	{
		EndScene.clearMenuItems();
		
		if ( (ID==1) && (GameProperties.getGespieltesLevel() < GameProperties.getAnzahlLevel()) )	
		{	
			GameProperties.setLevelFinish(true);
			
			// Only when GameProperties reports a newly unlocked level is the highest level written
			// to preferences, so level select shows it unlocked next time.
			if (GameProperties.freigeschalteteLevel())
			{
				editor.putInt("HöchstesLevel", GameProperties.getHöchstesLevel());
				editor.commit();
			}
			
			// Shown as a modal child scene over the level: the level keeps drawing underneath but
			// stops updating, and touches go to the menu.
			myLevelScene.setChildScene( createEndSceneWin(),false,true,true);
			
		}
		else
		{
			GameProperties.setLevelFinish(false);
			
			myLevelScene.setChildScene( createEndSceneLose(),false,true,true);
		}
	}

	
	/**
	 * Per-frame control while a level is active: turns the tilt into a sideways force and snaps
	 * the camera to the vertical band that holds the ball.
	 */
	private void updateSpritePosition() 
	{
			
		if (GameProperties.isLevelActiv()) 
		{
			
			Vector2 tmpVec2;
			 
            // Any nonzero tilt gets 3 added to its magnitude: a reading of 2 pushes with 5, -1
            // with -4, and 0 gives no push.
            if (accellerometerSpeedX > 0) 
            {  
            	tmpVec2 = Vector2Pool
        		.obtain(accellerometerSpeedX + 3, 0);
            }
            else if (accellerometerSpeedX < 0)
            {
            	tmpVec2 = Vector2Pool
        		.obtain(accellerometerSpeedX - 3, 0);
            }
            else 
            {
            	tmpVec2 = Vector2Pool
      		  .obtain(0, 0);
            }
            
            // Applied at the body's centre so it pushes without spinning; auto-clear removes it
            // after the step, so it must be reapplied every frame.
            this.bodyBall.applyForce(tmpVec2,
                            this.bodyBall.getPosition(), true);
            
            // Vectors from Vector2Pool are returned after use; keeping tmpVec2 past this line
            // would share it with other pool users.
            Vector2Pool.recycle(tmpVec2);
            
            final int cameraBand = ((int) bodyBall.getPosition().y)/7;
        	final int LevelLänge = GameProperties.getLevelWidth();
        	
			// Bands are 210 px tall and one screen high; e.g. ball y=15 m gives band 2 and bounds
			// 420 to 900 px, so the view jumps in steps, not smoothly.
			myCamera.setBounds(0, cameraBand*210,LevelLänge, (cameraBand*210)+CAMERA_HEIGHT);
		}
		
	}

    /**
     * Always builds a new HUD; the pHUD argument is only overwritten. Only ControlID 1 is filled:
     * background, three life icons 50 px apart from x=35, and one icon per item from x=300. The
     * new HUD is also set on the camera.
     */
    public HUD createHUDControl(HUD pHUD, Scene pScene, float pX,float pY, int ControlID,ITextureRegion pTextureRegion) 
    {
        pHUD = new HUD();	
        
        switch (ControlID) 
        {
        case 1:
        	
        	final Sprite Background = new Sprite(pX,pY, pTextureRegion, this.getVertexBufferObjectManager());
	  	  pHUD.attachChild(Background);
	  	  
	  	  for (int i=0;i<3;i++) 
	  	  {	  
	  		// The life sprites are stored in GameProperties so gestorben can later detach them by
	  		// index.
	  		GameProperties.setLebenBall(i,new Sprite(i*50+35,310, this.myBallTextureRegion, this.getVertexBufferObjectManager()));
	  		pHUD.attachChild(GameProperties.getLebenBall(i));
	  	  }
	  	  
	  	  for (int i=0;i<GameProperties.getCollectItems();i++) 
		  {
	  		GameProperties.setItemsBilder(i, new Sprite(i*50+300,310, this.CollectItemRegion, this.getVertexBufferObjectManager()));
	  		pHUD.attachChild(GameProperties.getItemsBilder(i));
		  }
			
	    myCamera.setHUD(pHUD);
	    break;
        }
	    
		return pHUD;	  
	
    }
    
  
 	// ==============================================================
 	// Game Functions
 	// ==============================================================	
 	 
    private void jumpBall(final Body pBody) 
    {
		if (jumpEnable==true) 
		{
			
			// Negative y is up, so this is an upward impulse of 8 in Box2D units, applied at the
			// centre for a straight jump.
			final Vector2 velocity = Vector2Pool.obtain(0, -8);
			pBody.applyLinearImpulse(velocity, pBody.getPosition(), true);
			Vector2Pool.recycle(velocity);
		}
    }
    

 	// ==============================================================
 	// FIGUREN UND OBJEKTE
 	// ==============================================================	
    
    public void addBall(final float pX,final float pY)
    {
    	
		// Each call creates a new sprite and body; gestorben destroys the previous body first, and
		// the camera is pointed at the new sprite.
		Ball = new Sprite(pX, pY, this.myBallTextureRegion, this.getVertexBufferObjectManager());
		
    	bodyBall = PhysicsFactory.createCircleBody(myPhysicsWorld, Ball, BodyType.DynamicBody, FIXTURE_DEF);
    	Ball.setZIndex(2);
        myLevelScene.attachChild(Ball);
        
        myCamera.setChaseEntity(this.Ball);
        
        // Connector updates position only (rotation false), so the ball sprite moves with the body
        // but never turns.
        myPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(Ball, bodyBall, true, false));
  	  
		spriteList.add(Ball);
		bodyList.add(bodyBall);	
    }

    public void addStein(final float pX,final float pY,final int ID)
    {
	  // Stones are kinematic with density 1, no bounce and friction 0.3, so gravity and collisions
	  // never move them.
	  FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(1, 0, 0.3f);
	  TiledSprite stein = new TiledSprite(pX, pY, this.normalerStein, this.getVertexBufferObjectManager());
	  Body bodyStein = null;

		// ID 1 and 2 only choose the tile (normal or trigger look); both get the same box body and
		// jump line.
		switch(ID) 
	    {
			case 1: // Normaler Stein
			{
				stein.setCurrentTileIndex(0);
				break;
			}
			case 2: // Trigger Stein
			{
				stein.setCurrentTileIndex(1);				
				break;
			}
	    }
	  
      bodyStein  =PhysicsFactory.createBoxBody(myPhysicsWorld,stein, BodyType.KinematicBody, wallFixtureDef);
      // Linie knapp über dem Stein: berührt der Ball sie, darf er wieder springen
 	  final Line line = new Line(pX+1, pY-0.2f, 60+pX, pY-0.2f, this.getVertexBufferObjectManager());
 	  line.setColor(0, 0, 0);
 	  
 	  // This handler stays on the level scene until ClearLevelScene clears all handlers, so it
 	  // checks the ball every frame for the whole level.
 	  myLevelScene.registerUpdateHandler(new IUpdateHandler() 
 	  {
 	   @Override
 	   public void reset() 
 	   {
 		   
 	   }

 	   @Override
 	   public void onUpdate(final float pSecondsElapsed) 
 	   {
 		   if (Ball.collidesWith(line)) 
 		   {
 			   jumpEnable = true;
 		   }
 	   }
 		  
 	  });  
 	  
 	  myLevelScene.attachChild(stein);
 	  myLevelScene.attachChild(line);

 	  // The sprite does not follow the body (position and rotation both false); the static
 	  // kinematic body stays where the sprite was placed.
 	  myPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(stein, bodyStein, false, false));
 	  
 	  spriteList.add(stein);
 	  bodyList.add(bodyStein);
	  
    }

 	/**
 	 * Triangle stones: ID 1 to 4 picks the tile, the body's triangle orientation via
 	 * createTriangleBody, and the jump line placed along or above the surface the ball can stand
 	 * on.
 	 */
 	public void addSteinWinkel(final float pX,final float pY,final int ID) 
 	{
		FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(1, 0, 0.3f);
	    TiledSprite stein = new TiledSprite(pX, pY, this.winkelStein, this.getVertexBufferObjectManager());

	    Body bodyStein = null;
	    
		switch(ID) 
	    {
			case 1:	// links oben zu rechts unten
			{
				
				stein.setCurrentTileIndex(0);
				bodyStein = createTriangleBody(this.myPhysicsWorld,stein, BodyType.KinematicBody, wallFixtureDef,ID);
	        	// For ID 1 the line runs diagonally from the top-left to 30 px right and 29 px
	        	// down, following the slope.
	        	final Line line = new Line(pX, pY-1, 30+pX, 29+pY, this.getVertexBufferObjectManager());
	        	  
	        	myLevelScene.registerUpdateHandler(new IUpdateHandler() 
	        	{
	        		@Override
	        		public void reset() 
	        		{
	        			
	        		}
	        	    
	        		@Override
	        		public void onUpdate(final float pSecondsElapsed) 
	        		{
	        	    	if (Ball.collidesWith(line)) 
	        	    	{
	        	    		jumpEnable = true;
	        	    	}
	        	    }
	        	});  
	        	  
	        	myLevelScene.attachChild(stein);
			    
				spriteList.add(stein);
				bodyList.add(bodyStein);
				myPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(stein, bodyStein, false, false));
			
				break;
			}
			case 2:	// links unten zu rechts oben
			{	
				stein.setCurrentTileIndex(1);
				bodyStein = createTriangleBody(this.myPhysicsWorld,stein, BodyType.KinematicBody, wallFixtureDef,ID);
				// For ID 2 the line rises from the bottom-left to the top-right, 30 px across.
				final Line line = new Line(pX, pY+29, 30+pX, pY-1, this.getVertexBufferObjectManager());

				myLevelScene.registerUpdateHandler(new IUpdateHandler() 
				{
			   @Override
			   public void reset() 
			   {
				   
			   }

			   @Override
			   public void onUpdate(final float pSecondsElapsed) 
			   {
				   if (Ball.collidesWith(line)) 
				   {
					   jumpEnable = true;
				   }
			   }
				  
				});  
				  
				myLevelScene.attachChild(stein);
			    
				spriteList.add(stein);
				bodyList.add(bodyStein);
				myPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(stein, bodyStein, false, false));
				break;
			}
			case 3:	// rechs unten zu links oben
			{	
				stein.setCurrentTileIndex(2);
				bodyStein = createTriangleBody(this.myPhysicsWorld,stein, BodyType.KinematicBody, wallFixtureDef,ID);
				// For IDs 3 and 4 the line is flat along the top edge, 1 px above the tile's y.
				final Line line = new Line(pX, pY-1, 30+pX, pY-1, this.getVertexBufferObjectManager());

				myLevelScene.registerUpdateHandler(new IUpdateHandler() 
				{
			   @Override
			   public void reset() 
			   {
				   
			   }

			   @Override
			   public void onUpdate(final float pSecondsElapsed) 
			   {
				   if (Ball.collidesWith(line)) 
				   {
					   jumpEnable=true;
				   }
			   }
				  
				});  
				  
				myLevelScene.attachChild(stein);

				spriteList.add(stein);
				bodyList.add(bodyStein);
			    myPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(stein, bodyStein, false, false));
				break;
			}
			case 4:	// rechts oben zu links unten
			{
				stein.setCurrentTileIndex(3);
				bodyStein = createTriangleBody(this.myPhysicsWorld,stein, BodyType.KinematicBody, wallFixtureDef,ID);
				final Line line = new Line(pX, pY-1, pX+30, pY-1, this.getVertexBufferObjectManager());

				myLevelScene.registerUpdateHandler(new IUpdateHandler() 
				{
			   @Override
			   public void reset() 
			   {
				   
			   }

			   @Override
			   public void onUpdate(final float pSecondsElapsed) 
			   {
				   if (Ball.collidesWith(line)) 
				   {
					   jumpEnable = true;
				   }
			   }
				  
				});  
				  
				myLevelScene.attachChild(stein);
				
				spriteList.add(stein);
				bodyList.add(bodyStein);
				myPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(stein, bodyStein, false, false));
				
				break;
			}
	    }
    }
    
    /**
     * Only ID 1 creates anything: a sprite with no physics body, whose handler calls gestorben
     * every frame the ball overlaps it.
     */
    public void addGegner(final float pX,final float pY,int ID) 
    {
    	switch(ID) 
    	{
    		
    		case 1:
    		{
    			final Sprite Gegner = new Sprite(pX,pY,this.GegnerRegion,this.getVertexBufferObjectManager());
    		        			
    	        	  myLevelScene.registerUpdateHandler(new IUpdateHandler() 
    	        	  {
    	        	   @Override
    	        	   public void reset() 
    	        	   {
    	        		   
    	        	   }

    	        	   @Override
    	        	   public void onUpdate(final float pSecondsElapsed) 
    	        	   {
    	        		   if (Ball.collidesWith(Gegner)) 
    	        		   {
    	        			   gestorben();
    	        		   }
    	        	   }
    	        	  });
    	        	  myLevelScene.attachChild(Gegner);
    	        	  break;
    		}
    		
    	}
    	
    }
    
    /**
     * The checkpoint plays its two-frame animation at 100 ms per frame; on first contact it moves
     * the respawn point to 45 px right of itself and is detached.
     */
    public void addCheckpoint(final float pX,final float pY) 
    {
    	 final AnimatedSprite Checkpoint = new AnimatedSprite(pX, pY, this.CheckpointRegion, this.getVertexBufferObjectManager());
    	 
    	 myLevelScene.registerUpdateHandler(new IUpdateHandler() 
	  	 {
	  	   @Override
	  	   public void reset() 
	  	   {
	  		   
	  	   }

	  	   @Override
	  	   public void onUpdate(final float pSecondsElapsed) 
	  	   {
	  		   if (Ball.collidesWith(Checkpoint)) 
	  		   {
    			  // The x offset of 45 places the respawned ball to the right of the checkpoint
    			  // sprite's left edge; y is the checkpoint's own top.
    			  GameProperties.setStartPositionX((int) pX+45);
    			  GameProperties.setStartPositionY((int) pY);
    			  myLevelScene.detachChild(Checkpoint);
  		   }
  	   }
  	  });
    	 Checkpoint.animate(100);
    	  myLevelScene.attachChild(Checkpoint);
    		        			
    	  spriteList.add(Checkpoint);

    }
    
    /**
     * Created by collectItem when all items are taken. Win detection uses a 2x2 px line near the
     * gate's centre, so the ball has to reach the middle, not just touch the edge.
     */
    public void addGoalGate(final int pX,final int pY) 
    {
    	    		        			
    	final Sprite Gate = new Sprite(pX,pY,this.GoalRegion,this.getVertexBufferObjectManager());
    	Gate.setZIndex(Ball.getZIndex()-10000);
    	final Line line = new Line(pX+29, pY+29, pX+31, pY+31, this.getVertexBufferObjectManager());
    	// This later Z index of 1 is the one that applies; with the ball at 2, sortChildren below
    	// puts the gate under the ball.
    	Gate.setZIndex(1);
	  	 
    	myLevelScene.registerUpdateHandler(new IUpdateHandler() 
  	  	{
  	  		@Override
  	  		public void reset() 
  	   
  	  		{
  		   
  	  		}
  	  		@Override
  	  		public void onUpdate(final float pSecondsElapsed) 
  	  		{
  	  			if (Ball.collidesWith(line)) 
  	  			{
  	  				final String tmpString = "Level" + GameProperties.getGespieltesLevel(); 
  	  				// Stars earned are lives + 1 (2 lives left gives 3 stars); they are written
  	  				// only if higher than the saved value for "Level<n>", so a worse run keeps the
  	  				// best score.
  	  				if (settings.getInt(tmpString, 0) < GameProperties.getLeben()+1 )
  	  				{
  	  					editor.putInt(tmpString, GameProperties.getLeben()+1);
  	  					editor.commit();
  	  					GameProperties.setSterneLevel(GameProperties.getGespieltesLevel(), GameProperties.getLeben()+1);
  	  				}
  	  				// GameEnde shows the end menu as a child scene, which stops this scene's
  	  				// updates, so this handler stops firing once the menu is up.
  	  				GameEnde((byte) 1);
  	  			}
  	  		}
  	  	});  
    
    // Each loop turns the gate 7200 degrees (20 full turns) over 20 seconds with quadratic
    // ease-in-out; the zero delay adds no pause between loops.
    Gate.registerEntityModifier(
 				  new LoopEntityModifier(
 				    new SequenceEntityModifier(
 				      new RotationModifier(20f, 0, 360*20, EaseQuadInOut.getInstance()),
 				      new DelayModifier(0f)
 				    )
 				  )
 				);
    myLevelScene.attachChild(Gate);
    myLevelScene.sortChildren();

    }
    
    /**
     * pID counts from 1 in load order; ID = pID-1 is the 0-based slot checked via getSammelbar and
     * marked via setGesammelt.
     */
    public void addCollectItem(final float pX,final float pY,int pID) 
    {
    	int ID=pID-1;
    	
       	final Sprite CollectItem = new Sprite(pX,pY,this.CollectItemRegion,this.getVertexBufferObjectManager());
       	

		// Three waypoints 5 px above, 5 px below and back above the start, looped over 1 second
		// with sine easing, make the item bob up and down.
		Path path = new Path(3).to(pX, pY-5).to(pX, pY+5).to(pX, pY-5);
		
		CollectItem.registerEntityModifier(new LoopEntityModifier(
        	    new PathModifier(1, path, null, new IPathModifierListener() 
        	    {

        			@Override
        			public void onPathStarted(PathModifier pPathModifier,IEntity pEntity) 
					{
						
					}

					@Override
					public void onPathWaypointStarted(PathModifier pPathModifier,IEntity pEntity, int pWaypointIndex) {
						
					}

					@Override
					public void onPathWaypointFinished(PathModifier pPathModifier,IEntity pEntity, int pWaypointIndex) 
					{
						
					}

					@Override
					public void onPathFinished(PathModifier pPathModifier,IEntity pEntity) 
					{
						
					}
        		   	}, EaseSineInOut.getInstance())));   			  
			  
  	  	 
		myLevelScene.registerUpdateHandler(new IUpdateHandler() 
      	{
		    @Override
		    public void reset() 
		    {
		  		   
		    }

      	   	@Override
      	   	public void onUpdate(final float pSecondsElapsed) 
      	   	{
      	   		// Pickup needs the overlap and getSammelbar(ID) both true; setGesammelt(ID) is
      	   		// called right after detaching, before collectItem updates the HUD and count.
      	   		if ((Ball.collidesWith(CollectItem)) && (GameProperties.getSammelbar(ID)))
      	   		{
      	   			GameProperties.setItemGesammelt(true);
      	   			myLevelScene.detachChild(CollectItem);
      	   			GameProperties.setGesammelt(ID);
      	   			collectItem();
      	   		}
      	   	}
      	   	
      	 });  

        myLevelScene.attachChild(CollectItem);
        spriteList.add(CollectItem);
        
    }

    /**
     * Builds a right triangle in body-local meters centred on the shape: each case picks three of
     * the four box corners, e.g. case 1 uses top-left, bottom-right and bottom-left. IDs outside 1
     * to 4 return null.
     */
    private static Body createTriangleBody(final PhysicsWorld pPhysicsWorld, final IAreaShape pAreaShape, final BodyType pBodyType, final FixtureDef pFixtureDef,int IDDreieck) 
	{
        // Sizes are turned from pixels to meters with the library's pixel-to-meter ratio, because
        // Box2D vertices are in meters relative to the body centre.
        final float halfWidth = pAreaShape.getWidthScaled() * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT;
        final float halfHeight = pAreaShape.getHeightScaled() * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT;
        
        final float top = -halfHeight;
        final float bottom = halfHeight;
        final float left = -halfHeight;
        final float right = halfWidth;
         
	    Body polygonBody;
        
        Vector2[] Dreieckkoordinaten = new Vector2[3];
        
        switch(IDDreieck)
        {
        
        case 1:
        	
        	Dreieckkoordinaten[0]=new Vector2(left,top);
        	Dreieckkoordinaten[1]=new Vector2(right,bottom);
        	Dreieckkoordinaten[2]=new Vector2(left,bottom);	  
        	polygonBody = PhysicsFactory.createPolygonBody(pPhysicsWorld, pAreaShape, Dreieckkoordinaten, pBodyType, pFixtureDef);
        	break;
        case 2:
        	
        	Dreieckkoordinaten[0]=new Vector2(right,top);
        	Dreieckkoordinaten[1]=new Vector2(right,bottom);
        	Dreieckkoordinaten[2]=new Vector2(left,bottom);	  
        	polygonBody = PhysicsFactory.createPolygonBody(pPhysicsWorld, pAreaShape, Dreieckkoordinaten, pBodyType, pFixtureDef);
        	break;
        case 3:
        	
        	Dreieckkoordinaten[0]=new Vector2(right,top);
        	Dreieckkoordinaten[1]=new Vector2(left,bottom);
        	Dreieckkoordinaten[2]=new Vector2(left,top);	  
        	polygonBody = PhysicsFactory.createPolygonBody(pPhysicsWorld, pAreaShape, Dreieckkoordinaten, pBodyType, pFixtureDef);
        	
        	break;
        case 4:
        	
        	Dreieckkoordinaten[0]=new Vector2(left,top);
        	Dreieckkoordinaten[1]=new Vector2(right,top);
        	Dreieckkoordinaten[2]=new Vector2(right,bottom);	  
        	polygonBody = PhysicsFactory.createPolygonBody(pPhysicsWorld, pAreaShape, Dreieckkoordinaten, pBodyType, pFixtureDef);
        	break;
        	default:
        	    polygonBody=null;
        	break;
        }
      
        return polygonBody;
	}
    
    

    // ===========================================================
 	// SETUP OBJEKTE
 	// ===========================================================	
     

    public void LoadTexture()
    {
    	
    	// All game textures are loaded once at startup from assets/gfx/; each atlas is sized to
    	// hold its regions at the given offsets and is loaded to the GPU right after.
    	BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
    	
		myBackgroundTexture = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.myBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myBackgroundTexture, this, "background_game.png", 0, 0);
		// The HUD image sits below the 480 px game background in the same 1024x1024 atlas, so the
		// two regions must not overlap.
		this.myHUDBackgroundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myBackgroundTexture, this, "background_HUD.png", 0, 480);
		this.myBackgroundTexture.load();
		

		myMenuBackgroundTexture = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.myEndBackground = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myMenuBackgroundTexture, this, "background_LevelEnd.png", 0, 0);
		this.myLevelSelectBackground = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myMenuBackgroundTexture, this, "background_LevelSelect.png", 0, 480);
		this.myMenuBackgroundTexture.load();
		
		myBallTexture = new BitmapTextureAtlas(this.getTextureManager(), 64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.myBallTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myBallTexture, this, "Ball.png", 0, 0);
		myBallTexture.load();
		
		BrickTexture = new BitmapTextureAtlas(this.getTextureManager(), 64, 64,TextureOptions.BILINEAR_PREMULTIPLYALPHA);  
		// Stone sheet is 1 column by 2 rows: tile 0 normal, tile 1 trigger, matching addStein's
		// IDs.
		this.normalerStein = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(BrickTexture,this, "Steine.png",0,0, 1,2);
		BrickTexture.load();
		
		SteinWinckelTexture = new BitmapTextureAtlas(this.getTextureManager(), 64, 64,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// 2x2 sheet giving the four triangle tiles used by addSteinWinkel IDs 1 to 4.
		this.winkelStein = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(SteinWinckelTexture,this, "SteineWinkel.png",0,0, 2,2);
		SteinWinckelTexture.load();
		
		GegnerTexture = new BitmapTextureAtlas(this.getTextureManager(), 32, 64,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.GegnerRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GegnerTexture,this, "Gegner2.png",0,0);
		GegnerTexture.load();
		
		CheckpointTexture = new BitmapTextureAtlas(this.getTextureManager(), 128, 64,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.CheckpointRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(CheckpointTexture,this, "Checkpoint.png",0,0, 2,1);
		CheckpointTexture.load();
		
		CollectItemTexture = new BitmapTextureAtlas(this.getTextureManager(), 32, 32,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.CollectItemRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(CollectItemTexture,this, "punkte4.png",0,0);
		CollectItemTexture.load();
		
		LevelSelectBildTexture = new BitmapTextureAtlas(this.getTextureManager(), 128, 1024,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// 2 columns by 15 rows: per level an unlocked and a locked image, which is where the 2n-2
		// / 2n-1 tile formula in createLevelSelectScene comes from.
		this.LevelSelectBildTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(LevelSelectBildTexture,this, "LevelSelect.png",0,0, 2,15);
		LevelSelectBildTexture.load();
		
		GoalTexture = new BitmapTextureAtlas(this.getTextureManager(), 64, 64,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.GoalRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GoalTexture,this, "goal.png",0,0);
		GoalTexture.load();
		
		LevelSuccessTexture = new BitmapTextureAtlas(this.getTextureManager(), 128, 128,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Three rows for 1, 2 and 3 stars, picked as stars-1.
		this.LevelSucessTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(LevelSuccessTexture,this, "LevelSuccess.png",0,0, 1,3);
		LevelSuccessTexture.load();

    }
    
    public void LoadFont()
    {
    	ITexture myFontTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		FontFactory.setAssetBasePath("font/");
		// Stencil font at 48 px, antialiased, black; used for all end-menu text items.
		this.myFont = FontFactory.createFromAsset(this.getFontManager(), myFontTexture, this.getAssets(), "Stencil.otf", 48, true, Color.BLACK_ABGR_PACKED_INT);
		this.myFont.load();

    }

    /**
     * Reads saved progress into GameProperties. A missing "Update" key marks a first run, which
     * writes highest level 1 and zero stars for all levels. Then each "Level<n>" key is created as
     * 0 if missing or loaded as that level's stars.
     */
    public void LoadPreferences()
    {    
    	// Activity-private preferences, so the saved progress belongs only to this activity.
    	settings = getPreferences(MODE_PRIVATE); //Eigenschaft wieder dem Pointer settings zuweisen.
	  
	  	String tmpString;
	  	editor = settings.edit();   // Pointer um ins settings zu schreiben
	  
	  	if (settings.getInt("Update", -1) == -1) 
	  	{
	  		editor.putInt("HöchstesLevel",1);
	  		editor.putInt("Update",1);
	  		editor.commit();
		    
	  		GameProperties.resetSterneLevel();
	  		resetPreferences();
	  		GameProperties.setHöchstesLevel(settings.getInt("HöchstesLevel",1));   
	  	}
	  	
	  	// After the first-run block this key always exists, so normally the else branch copies the
	  	// saved highest level into GameProperties.
	  	if (settings.getInt("HöchstesLevel",-1)==-1) 
	  	{
	  		editor.putInt("HöchstesLevel",1);
	  		editor.commit();
	  	}
	  	else 
	  	{
	  		GameProperties.setHöchstesLevel(settings.getInt("HöchstesLevel",1));   
	  	}
	  

	  	for (int i = 1; i < GameProperties.getAnzahlLevel()+1 ; i++) 
	  	{
	  		tmpString = "Level" + Integer.toString(i);
		    
		    // -1 marks a missing key; a saved 0 (no stars yet) takes the else branch and is stored
		    // as 0 too.
		    if (settings.getInt(tmpString,-1)==-1) 
		    {
		    	editor.putInt(tmpString,0);
		    	editor.commit();
		    }
		    else 
		    {
		    	GameProperties.setSterneLevel(i, settings.getInt(tmpString,1));
		    }
	  	}
    }

    public void resetPreferences()
	{
	  	String tmpString;
	  	// Writes 0 for levels 1 through the level count, committing after each key.
	  	for (int i = 1; i < GameProperties.getAnzahlLevel()+1 ; i++) 
	  	{
	  		tmpString = "Level" + Integer.toString(i);
	  		editor.putInt(tmpString,0);
	  		editor.commit();
	  	}
	} 
	
	
	// ==============================================================
 	// AD Banner Creation
 	// ==============================================================		
	@Override
	protected void onSetContentView() 
	{
		// Frame Layout erstellen und Ads hinzufuegen
		final FrameLayout frameLayout = new FrameLayout(this);
		// The game view and the ad banner share one FrameLayout that fills the window; the banner
		// is added last so it draws above the game.
		final FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
		    FrameLayout.LayoutParams.MATCH_PARENT,
		    FrameLayout.LayoutParams.MATCH_PARENT);
		
		// Werbung hinzufuegen
		this.adView = new AdView(this, AdSize.BANNER, MY_AD_UNIT_ID);
		this.adView.refreshDrawableState();
		this.adView.setVisibility(View.VISIBLE);
		
		// The banner is anchored to the bottom-right corner and sized to its own content.
		final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.BOTTOM);
		
		int heightDP = 50;
		// 50 dp converted to pixels for the current screen density, e.g. 100 px at density 2, half
		// of which becomes the top margin.
		int heightPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDP, getResources().getDisplayMetrics());
		adViewLayoutParams.topMargin = (heightPixels/2);
		
		// Initialize the Add Request
		final AdRequest adRequest = new AdRequest();
		
		// load an ad
		this.adView.loadAd(adRequest);
		
		// OpenGL View erstellen
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		// Replaces the default content view setup, so the engine renderer must be attached here or
		// nothing would draw.
		this.mRenderSurfaceView.setRenderer(this.mEngine, this);
		
		// Opengl view hinzufuegen
		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(SimpleBaseGameActivity.createSurfaceViewLayoutParams());
		
		frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
		frameLayout.addView(this.adView, adViewLayoutParams);
		this.setContentView(frameLayout, frameLayoutParams);
	}
	 
}

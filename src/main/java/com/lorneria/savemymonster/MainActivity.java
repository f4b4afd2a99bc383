package com.lorneria.savemymonster;

import android.content.Context;
import android.graphics.PixelFormat;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.badlogic.gdx.math.Vector2;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * This class is the main activity where all the engine's components get created and the program executes.
 * 
 */
public class MainActivity extends BaseGameActivity implements IAccelerationListener{
	
	//ads
	 public AdView adView;
	 
	/**
	 * The level number chosen in the menu, starting at 1.
	 */
	public int CURRENT_LEVEL;
	public static final int totalMaxLevels = 30; 
	//-------------------------------------
	//flags
	//-------------------------------------
	boolean inGameScene = false;
	public boolean inInstructionMode = false;
	public boolean sound =true;
	public boolean winBegin = false;
	public boolean freeze = false;
	public boolean lose = false;
	public long serialLvl = 1;
    public boolean inSplash = true;
    public boolean reseting=false;
	
	//-------------------------------------
	//variables
	//-------------------------------------
    private SmoothCamera camera;
    private SplashScene splashScene;
    private ResourcesManager resourcesManager;
    public GameScene gameScene;
    public BaseScene menuScene; 
    public float distanceX;
    public float distanceY;
    public float pDistanceX;
    public float pDistanceY;

	/*********************************************************************
	 * This is the main class for the android entry point
	 */
	
	/**
	 *creates the main activity content view. 
	 *@param pSavedInstanceState
	 */
	
	@Override
	protected void onCreate(Bundle pSavedInstanceState){

		super.onCreate(pSavedInstanceState);
			onSetContentView();
			
	}
	
	/********************************************************************************
	 * In this method we create the engine
	 * engine must be known according to how we want the code work on what platforms
	 */
	
	/**
	 * creates the engine with a useful limited frame rate
	 *@param pEngineOptions
	 *@return Limited engine
	 */
	@Override
	public Engine onCreateEngine(EngineOptions pEngineOptions) {
		// Caps updates at 60 frames per second.
		return new LimitedFPSEngine(pEngineOptions, 60);	
	}
	
  // engine options
	
	/**
	 * creates the engine options and sets the camera, screen orientation and wake up up option of the game
	 *@return engineOptions
	 */
	@Override
	public EngineOptions onCreateEngineOptions() {
		
	
		// The view is 800x480, centred at (0,0), with a pan and zoom speed of 500.
		camera = new SmoothCamera(0, 0, 800, 480, 500, 500, 1.0f);
		// Bounds keep the camera centre inside a 1000x720 world.
		camera.setBounds(0, 0, 1000, 720);
		camera.setBoundsEnabled(true);
		
		EngineOptions engineOptions = new EngineOptions(
				true, ScreenOrientation.LANDSCAPE_FIXED,
				new FillResolutionPolicy(), camera);
		// Both music and sound must be enabled here, or the audio managers are not created.
		engineOptions.getAudioOptions().setNeedsMusic(true).setNeedsSound(true);
		engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);

		return engineOptions;
	}
	
	/**
	 * creates the resource manager and loads the first resources.
	 *@param pOnCreateResourcesCallback
	 *@exception Exception
	 */
	@Override
	public void onCreateResources(
			IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback)throws Exception 
	{
		// This must come before any scene is built, because BaseScene reads its fields from this
		// manager.
		ResourcesManager.prepareManager(mEngine, this, camera, getVertexBufferObjectManager());
		resourcesManager = ResourcesManager.getInstance();
		pOnCreateResourcesCallback.onCreateResourcesFinished();
		
	}
	
	/**
	 * creates the first splash screen
	 * @exception Exception
	 */
	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback)
			throws Exception {
		createSplashScene();
		
		pOnCreateSceneCallback.onCreateSceneFinished(splashScene);
		
	}
	
	/**
	 * populates the scene and loads the other resources
	 * @param pScene
	 * @param pOnPopulateSceneCallback
	 * @exception Exception
	 */
	@Override
	public void onPopulateScene(Scene pScene,
			IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		
		//load menu resources
		resourcesManager.loadMenuResources();
		//load Game resources
	    resourcesManager.loadGameResources();
		
  		// A 3-second timer that only removes itself when it fires.
  		mEngine.registerUpdateHandler(new TimerHandler(3f, new ITimerCallback(){
			
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler){		
			    mEngine.unregisterUpdateHandler(pTimerHandler);
			}    		
		}));
		
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}
	//method to create splash screen
	
	/************************************************************************
	 * Splash screen 
	 */
	/**
	 * creates the first splash screen
	 */
	private void createSplashScene() {
		resourcesManager.loadSplashScreen();
		splashScene = new SplashScene();
		
	}
	//methods of the splash screen
	
	/**
	 *disposes the splash screen
	 */
	public void disposeSplashScene(){
		
		resourcesManager.unloadSplashScreen();
		splashScene.disposeScene();
		splashScene = null;
		
	}
	//create the menu and menu dispose
	
	/***********************************************************************************
	 * Menu manager
	 */
	
	public void createMenuScene(){
		
		menuScene = new MainMenuScene();
		SceneManager.getInstance().setScene(menuScene);
		
	}
	
	/**
	 *disposes the menu
	 */
	public void disposeMenuScene(){
		
	   menuScene.disposeScene();
	   menuScene = null;
	   
	}
	
	//Acceleration sensor methods and its implementations
/**
 * Pauses the game
 */
	@Override
	protected void onPause(){
		 super.onPause();
	    disableAccelerationSensor();
	}
	
	/**
	 * resumes the game and enables sensors
	 */
	@Override
    public void onResumeGame(){
                super.onResumeGame();
                enableAccelerationSensor(this);
    }
	/**
	 * sets the physics world gravity while in the game scene
	 */

	@Override
	public void onAccelerationChanged(AccelerationData pAccelerationData) {
		
		// Gravity is reset to a fixed downward pull; the sensor readings themselves are not used.
		if(inGameScene){
			Vector2 gravity = Vector2Pool.obtain(0, SensorManager.GRAVITY_EARTH);
			gameScene.mPhysicsWorld.setGravity(gravity);
			// The pooled vector is returned to the pool right after use, on the assumption that
			// setGravity has copied its values.
			Vector2Pool.recycle(gravity);
		}
		
	}
	
	/**
	 * get accuracy of the acceleration
	 */
	@Override
	public void onAccelerationAccuracyChanged(AccelerationData pAccelerationData) {
	}
	
	/**
	 * controls keypress action
	 */
	//key pressed and destroy methods
	@Override
	public void onBackPressed(){
	  // During the splash the system handles back; after that, the current scene decides what back
	  // does.
	  if(inSplash)
		super.onBackPressed();
	  else
		  SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
		
	}
	
	/**
	 * destroys the game and all services attached to it.
	 */
	@Override
	protected void onDestroy(){
		super.onDestroy();
		
	}
	
	
	@Override
	/**
	 * sets the main activity content view where the engine will run and the ad view will be displayed. 
	 */
    protected void onSetContentView() {
        final FrameLayout frameLayout = new FrameLayout(this);
        final FrameLayout.LayoutParams frameLayoutLayoutParams = 
            new FrameLayout.LayoutParams(
            		FrameLayout.LayoutParams.FILL_PARENT,
            		FrameLayout.LayoutParams.FILL_PARENT);
        
        // The banner sits over the game view in the bottom-right corner.
        this.adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");

        this.adView.refreshDrawableState();

        this.adView.setVisibility(AdView.VISIBLE);
        
        final FrameLayout.LayoutParams adViewLayoutParams =
            new FrameLayout.LayoutParams(
                    android.widget.FrameLayout.LayoutParams.WRAP_CONTENT,
                    android.widget.FrameLayout.LayoutParams.WRAP_CONTENT, 
                    Gravity.BOTTOM | Gravity.RIGHT);
        
        AdRequest request = new AdRequest();
        
        this.adView.loadAd(request);
 
        this.mRenderSurfaceView = new RenderSurfaceView(this);
        this.mRenderSurfaceView.setRenderer(mEngine,this);

        final ViewGroup.LayoutParams layoutParams =
            new ViewGroup.LayoutParams(
            		ViewGroup.LayoutParams.FILL_PARENT,
            		ViewGroup.LayoutParams.FILL_PARENT);
        final FrameLayout.LayoutParams surfaceViewLayoutParams =
            new FrameLayout.LayoutParams(layoutParams);
 
       
        this.mRenderSurfaceView = new RenderSurfaceView(this);
        // Asks for 8 bits per colour channel, alpha, and a 24-bit depth buffer, matching the
        // RGBA_8888 surface format.
        this.mRenderSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 24, 0);
        this.mRenderSurfaceView.setRenderer(mEngine, this);
        this.mRenderSurfaceView.getHolder().setFormat(PixelFormat.RGBA_8888);
        
        
        // The render surface is added before the ad, so the ad draws on top of it.
        frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
        frameLayout.addView(this.adView, adViewLayoutParams); 
        
        this.setContentView(frameLayout, frameLayoutLayoutParams);
    }
    
	@Override
	public void onAttachedToWindow() {
		 super.onAttachedToWindow();
	     // The window format matches the surface format so that gradients are not banded.
	     this.getWindow().setFormat(PixelFormat.RGBA_8888);
	}
	private boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null;
	}
}

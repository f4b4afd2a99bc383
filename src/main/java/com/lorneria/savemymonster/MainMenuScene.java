/*
 * Builds the level-select menu. createScene runs from the BaseScene constructor. It shows the ad
 * banner, sets a dithered background, and lays out a grid of level buttons from the unlocked count
 * saved in shared preferences. It also centres the camera and registers this scene for touch. A
 * horizontal drag scrolls the camera within clamps. Tapping an unlocked button goes through
 * onClicked, which starts a GameScene and then disposes this menu. disposeScene queues removal of
 * the background and every level sprite on the engine's update thread.
 */
package com.lorneria.savemymonster;

import android.app.Activity;
import android.content.SharedPreferences;

import com.google.ads.AdView;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;
import org.andengine.util.color.Color;

/**
 * This class control the Main menu screen and its graphics. 
 *
 */

public class MainMenuScene extends BaseScene implements IOnSceneTouchListener {
	
    private MenuScene menuChildScene;
	/**
	 * Screen x of the previous touch. Each move event scrolls by the distance from this value.
	 */
	private float mTouchX;
	private float mTouchOffsetX;
	/**
	 * Read from preferences when the buttons are built. onClicked rejects any id above it.
	 */
	private int totalUnlockedLevels;
	Sprite background;
	/**
	 * Indexed by level id minus one, so level 1 is at index 0.
	 */
	Sprite[] lvlSprites;
	/**
	 * Id of the button that last got ACTION_DOWN. A release starts a level only when it lands on
	 * that same button.
	 */
	private int selectedLvl;
	
	/**
	 * Creates the main menu and display it on the screen, it also takes the inputs by touch
	 */
	@Override
	public void createScene() {
		// The ad banner is an Android view, so its visibility is changed on the UI thread.
		activity.runOnUiThread(new Runnable(){  
			@Override
			public void run(){  
			resourcesManager.activity.adView.setVisibility(AdView.VISIBLE);
												 							
			}
		});
	    createBackground();
	    createMenuChildScene();
        // (400, 240) is the centre of the 800x480 camera, so the view starts at the leftmost
        // column.
        camera.setCenter(400, 240); 
        setOnSceneTouchListener(this);
		
	}
	/**
	 * disposes the menu and exits on back key press
	 */
	@Override
	public void onBackKeyPressed() {
		resourcesManager.activity.disposeMenuScene();
		// The process ends right after the menu's teardown is queued.
		System.exit(0);
	}
	/**
	 *returns the type of scene
	 * @return type of scene
	 */

	@Override
	public SceneManager.SceneType getSceneType() {
		
		return SceneManager.SceneType.SCENE_MENU;
	}
	/**
	 * dispose all of the scene resources and elements and unregister them
	 */

	@Override
	public void disposeScene() {
		// Detaching and disposing run on the update thread, between engine updates, not on the
		// calling thread.
		resourcesManager.activity.runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				background.detachSelf();
			    background.dispose();		    
			    // Every slot is filled at this point. The loop below places a normal or locked
			    // sprite for each of the 30 ids.
			    for(int i=0;i<lvlSprites.length;i++){
				    lvlSprites[i].detachSelf();
				    lvlSprites[i].dispose();
			    }
				detachSelf();
				dispose();
			}
		});
		
	}
	
	/**
	 * Creates the menu background sprite with dithering enabled.
	 */
	private void createBackground() {
		background = new Sprite(0,0,resourcesManager.menuBg,vbom){  
			
			@Override  
		     protected void preDraw(GLState pGLState, Camera pCamera) {  
		         super.preDraw(pGLState, pCamera);  
		         pGLState.enableDither();  
		     }  
	  
	
		    }; 
		    
		this.setBackground(new SpriteBackground(background));
		
	}
	/**
	 * creates the level selection buttons, three per column. 
	 * @return returns the menu child scene
	 */
	
	private MenuScene createMenuChildScene() {
		menuChildScene = new MenuScene(camera);
		menuChildScene.buildAnimations();
		menuChildScene.setBackgroundEnabled(false);
		// The first column is at x=25 and row y=150. Rows are 90 apart (150, 240, 330), and each
		// column moves 90 to the right.
		float startx = 25;
		float starty = 30+120;
	    
	    SharedPreferences storedValue = activity.getSharedPreferences("saveMyMonster", Activity.MODE_PRIVATE);
		// The default of 1 keeps level 1 open when nothing has been saved yet.
		totalUnlockedLevels = storedValue.getInt("unLockedLvlNum", 1);
		
		lvlSprites = new Sprite[MainActivity.totalMaxLevels];
		int lvid;
		// Each pass places one column with ids lvid+1 to lvid+3. Example with 4 unlocked: pass 0
		// places open buttons 1 to 3. Pass 1 places an open 4 and locked 5 and 6. At pass 10, id
		// 31 is beyond totalMaxLevels and not unlocked, so the loop stops after ten columns.
		for(int i=0;i<70;i++){
			 lvid = i*3;
			if(lvid+1<=totalUnlockedLevels){
				createButton(startx,starty,lvid+1);
			}
			else if(lvid+1>MainActivity.totalMaxLevels)
				break;
			else
			   createLockedButton(startx,starty,lvid+1);
			
			if(lvid+2<=totalUnlockedLevels)
			   createButton(startx,starty+90,lvid+2);
			else if(lvid+2>MainActivity.totalMaxLevels)
				break;
			else
			   createLockedButton(startx,starty+90,lvid+2);
			
			if(lvid+3<=totalUnlockedLevels)
			   createButton(startx,starty+180,lvid+3);
			else if(lvid+3>MainActivity.totalMaxLevels)
				break;
			else
			   createLockedButton(startx,starty+180,lvid+3);
			
			startx += 90;
		}
	    
		this.setChildScene(menuChildScene);
		
		return menuChildScene;

   }
	/**
	 * controls the level menu buttons.
	 * @param id
	 */
	@SuppressWarnings("static-access")
	public void onClicked(int id){
			//here we call the resourcesManager
		    if(id<=totalUnlockedLevels){
				// The activity's level and its freeze, win and lose flags are set before the game
				// scene is built.
				resourcesManager.activity.CURRENT_LEVEL=id;
				resourcesManager.activity.freeze = false;
				resourcesManager.activity.winBegin = false;
				resourcesManager.activity.lose = false;
				// Level 1 loads its instruction graphics before its GameScene is constructed.
				if(id==1)
					resourcesManager.loadInstructionGraphics();
				resourcesManager.activity.gameScene = new GameScene();
			    SceneManager.getInstance().setScene(resourcesManager.activity.gameScene);
			    // This is set after gameScene is assigned, because the activity's acceleration
			    // callback uses gameScene's physics world while this flag is true.
			    resourcesManager.activity.inGameScene = true;
			    // This queues this menu's teardown and clears the activity's reference to it.
			    resourcesManager.activity.disposeMenuScene();
		    }
		    
			
		}
	
	/**
	 * Creates the level button
	 * @param x
	 * @param y
	 * @param levelId
	 */
	private void createButton(float x,float y,final int levelId){

		// Pressing enlarges the button to 1.2 and records its id. A move or release restores the
		// scale. Example: press level 2 and release over level 5, so selectedLvl is 2, not 5, and
		// nothing starts.
		lvlSprites[levelId-1]=new Sprite(x,y,resourcesManager.button, vbom){  

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){

		        if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
		        	this.setScale(1.2f);
			        selectedLvl = levelId;
					
		        }
			     if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_MOVE){
		        	this.setScale(1.0f);
					
		        }
			     if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP){
			    	 this.setScale(1.0f);
			         
			    	 if(selectedLvl == levelId)
				         onClicked(levelId);
					
		           }
                return true; 
	         }
			};
		
		    
	    attachChild(lvlSprites[levelId-1]);
	    
	    // The label is then centred on the button. For example, an 80-wide sprite with 20-wide
	    // text gets an x offset of (80-20)/2 = 30.
	    Text txt=new Text(20+x, 10+y, resourcesManager.menuFont, String.valueOf(levelId), vbom);
	    float width = txt.getWidth() ;
	    float levelTextXPosition = (lvlSprites[levelId-1].getWidth()-width)/2;
	    float hight = txt.getHeight() ;
	    float levelTextYPosition = (lvlSprites[levelId-1].getHeight()-hight)/2 ;
	    txt.setPosition(x+levelTextXPosition, y+levelTextYPosition);
	    txt.setColor(Color.BLACK);
	    attachChild(txt);
	    
	    // Only unlocked buttons are registered as touch areas, so locked sprites never react to
	    // touch.
	    registerTouchArea(lvlSprites[levelId-1]);
		
	   }
	
	private void createLockedButton(float x,float y,int levelId){
	
	lvlSprites[levelId-1]=new Sprite(x,y,resourcesManager.locked_button, vbom);
		
	attachChild(lvlSprites[levelId-1]);
		
	lvlSprites[levelId-1].setPosition(x, y);
			
		

    }

	/**
	 *takes the touch input and scrolls the camera horizontally
	 *@param pScene 
	 *@param  pSceneTouchEvent
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
			// Raw screen x from the Android motion event, not a scene coordinate.
			mTouchX = pSceneTouchEvent.getMotionEvent().getX();

		}
		else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE){
			float newX = pSceneTouchEvent.getMotionEvent().getX();
			mTouchOffsetX = newX-mTouchX;
			
			// Dragging right moves the camera centre left by the same amount. Example: centre 500,
			// drag +100, new centre 400.
			float newScrollX = camera.getCenterX() - mTouchOffsetX;
			
			// The centre is kept between 400 and 1600.
			if(newScrollX < 400)
				newScrollX = 400;
			if(newScrollX > 1600)
				newScrollX = 1600;
			
			camera.setCenter(newScrollX, 240);
			// Storing the new x makes each move scroll only by its own change, not by the total
			// since the press.
			mTouchX = newX;
		
	}
		
		return true;
}
	}

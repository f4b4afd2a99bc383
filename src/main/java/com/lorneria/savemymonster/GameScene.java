/*
 * Runs one level of a physics puzzle: it reads the level's asset file, builds a Box2D world with a
 * static ground, and creates one sprite and body per block and per baby. It also builds a HUD with
 * pause, sound, reset and instruction buttons and a counter of removals left. Releasing a touch on
 * a removable block, or a removable block falling below y 1000, destroys it and lowers numRemove;
 * at zero, win runs a 5 s timer that unlocks and opens the next level. A baby touching the ground
 * or falling below y 1000 sets lose and freeze, then resetlvl rebuilds the level. Flags on
 * resourcesManager.activity (freeze, lose, winBegin, reseting, serialLvl, inInstructionMode) carry
 * state between these paths. Physics and scene-graph changes are posted to the update thread,
 * while dialogs, toasts and timers go to the UI thread.
 */
package com.lorneria.savemymonster;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.lorneria.savemymonster.SceneManager.SceneType;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdRequest.ErrorCode;
import com.google.ads.InterstitialAd;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.ClickDetector;
import org.andengine.input.touch.detector.ScrollDetector;
import org.andengine.input.touch.detector.ScrollDetector.IScrollDetectorListener;
import org.andengine.input.touch.detector.SurfaceScrollDetector;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

/**
 * Game scene for a single level; it is its own scene-touch and scroll listener for camera panning
 * and closing instructions, and its own ad listener so a loaded interstitial can be shown.
 */
public class GameScene extends BaseScene implements
		IOnSceneTouchListener,
		IScrollDetectorListener, AdListener {

	/**
	 * Every block and baby body is created here; it is registered as an update handler, so it
	 * steps with the scene.
	 */
	public PhysicsWorld mPhysicsWorld;
	private LevelFactory levelFactory;
	/**
	 * Removals still allowed: set from the level data, lowered by each block removal, restored by
	 * resetlvl. The removal paths check it is not 0 before decrementing, so it does not go below
	 * zero, and reaching 0 starts win.
	 */
	int numRemove;
	HUD hud;
	Rectangle ground;
	/**
	 * Indexed like the level's static shapes and kept after a block is removed, so reset and
	 * dispose can walk all of them; each sprite's removed flag tells which ones still own a body.
	 */
	CustomSprite[] blocks;
	Baby[] babiesSprites;
	/**
	 * Counter text, centred in a 62x62 box whose corner is at (715, 15) on the HUD.
	 */
	Text txt;
	SurfaceScrollDetector surfaceScrollDetector;
	CustomButton soundButton;
	private Sprite reset;
	Sprite pauseButton;
	private Sprite instructionBg;
	private Sprite nextArrowSprite;
	private Sprite arrowSprite;
	private Sprite currentInstruction;
	Sprite instructionButton;
	String sRemoveNum;
	ClickDetector clickDetector;


	private void createGameScene() {
		// 30 fixed steps per second, gravity pointing toward larger y (down on screen), sleeping
		// disabled, then 3 velocity and 2 position iterations.
		mPhysicsWorld = new FixedStepPhysicsWorld(30, new Vector2(0.0f,
				SensorManager.GRAVITY_EARTH), false, 3, 2);
		// Asset name comes from the level number, e.g. level 3 reads "lvl3.txt".
		String lvl = "lvl"
				+ String.valueOf(resourcesManager.activity.CURRENT_LEVEL)
				+ ".txt";
		try {
			InputStream in = activity.getAssets().open(lvl);

			levelFactory = new LevelFactory(in);

		} catch (final FileNotFoundException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
		// Hides the banner view while a level is playing; view changes have to run on the UI
		// thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				resourcesManager.activity.adView.setVisibility(View.GONE);
			}
		});
		// readLevel has to run before the removal count, static shapes and babies are read from
		// the factory below.
		levelFactory.readLevel();
		numRemove = levelFactory.getRemoveNum();
		// Centring example: a text 22 px wide gets (62 - 22) / 2 = 20, so x = 715 + 20 = 735; y is
		// centred the same way from 15.
		int x = 75 + 640;
		int y = 15;
		txt = new Text(x,y+10,resourcesManager.gameFont,String.valueOf(numRemove),vbom);
		float width = txt.getWidth();
		width = (62 - width) / 2;
		float hight = txt.getHeight();
		hight = (62 - hight) / 2;
		txt.setColor(Color.BLACK);
		txt.setPosition(x + width, y + hight);

		// Thin 1000-wide floor at y 660 with a static body; Baby.onManagedUpdate treats any
		// overlap with it as a loss.
		ground = new Rectangle(0, 660, 1000, 3, vbom);
		Rectangle ground2 = new Rectangle(-2000, 2000, 3000, 3, vbom);
		hud = new HUD();


		// Sprites on the HUD stay fixed on screen while scrolling moves the camera over the scene.
		camera.setHUD(hud);
		// Density 0, elasticity 0.5, friction 0.5 for the floor.
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.5f, 0.5f);
		final Body body = PhysicsFactory.createBoxBody(mPhysicsWorld, ground, BodyType.StaticBody, wallFixtureDef);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ground,body, true, true));

		attachChild(ground);
		attachChild(ground2);
// Besides the backgrounds, this centres the camera and creates the scroll detector that
// onSceneTouchEvent uses.
createBackground(hud);
hud.attachChild(txt);
		// Blocks are attached before babies, so babies draw over them.
		CreateStaticShapes();
		createBabies(levelFactory.getBabies());
		registerUpdateHandler(mPhysicsWorld);
		// The area touched on ACTION_DOWN keeps receiving the move and up events of that gesture
		// even after the finger leaves it, so a block gets its ACTION_UP after a drag.
		setTouchAreaBindingOnActionDownEnabled(true);
		sRemoveNum = "Remove " + numRemove + " blocks";
		// Each touch enlarges the button to 1.2; a move or release restores it. On release it goes
		// to the main menu, and raising serialLvl first makes a running win timer cancel instead
		// of advancing.
		pauseButton = new Sprite(10, 10, resourcesManager.gamePauseButton, vbom) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				boolean handled = super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
				setScale(1.2f);
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
					setScale(1f);
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					setScale(1f);
					resourcesManager.activity.serialLvl++;
					resourcesManager.activity.inGameScene = false;
					resourcesManager.activity.gameScene.disposeScene();
					resourcesManager.activity.menuScene = new MainMenuScene();
					SceneManager.getInstance().setScene(
							resourcesManager.activity.menuScene);
					handled = true;
				}
				return handled;
			}
		};
		hud.attachChild(pauseButton);
		hud.registerTouchArea(pauseButton);
		// Placed 10 px right of the pause button, with its texture picked from the current sound
		// flag.
		soundButton = new CustomButton(10 + pauseButton.getWidth()
				+ pauseButton.getX(), 10,
				(resourcesManager.activity.sound)?resourcesManager.gameSoundButtonNormal:resourcesManager.gameSoundButtonMute, vbom);
		hud.attachChild(soundButton);
		hud.registerTouchArea(soundButton);
		reset = new Sprite(10 + soundButton.getWidth() + soundButton.getX(),
				10, resourcesManager.gameResetButton, vbom) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				boolean handled = super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
				setScale(1.2f);
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
					setScale(1f);
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					setScale(1f);
					// Any exception from resetlvl is swallowed here, and the touch still counts as
					// handled.
					try {
						resetlvl();
					} catch (Exception e) {

					}
					handled = true;
				}
				return handled;
			}
		};
		hud.attachChild(reset);
		hud.registerTouchArea(reset);
		// Releases are ignored while instructions are already on screen, so a second overlay is
		// not stacked.
		instructionButton = new Sprite(10 + reset.getWidth() + reset.getX(), 10,
				resourcesManager.gameInstructionButton, vbom) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				boolean handled = super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
				setScale(1.2f);
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
					setScale(1f);
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP
						&& !resourcesManager.activity.inInstructionMode) {
					setScale(1f);
					Log.i("Instruction", "Start To Make Instruction2");
					// The instruction textures are loaded before createInstructions reads
					// resourcesManager.instructions.
					resourcesManager.loadInstructionGraphics();
					createInstructions();
					handled = true;
				}
				return handled;
			}
		};
		hud.attachChild(instructionButton);
		hud.registerTouchArea(instructionButton);
		showDlg();
	}

	/**
	 * Holds the latest requested interstitial, so onReceiveAd only shows the ad it last asked for.
	 */
	private InterstitialAd interstitial;

	// Every 15th level start, ask for a rating until the player declines or rates
	private void showDlg() {
		// The flag defaults to true, and only the No and Rate answers store false, so Later asks
		// again at the next multiple. serialLvl also rises on resets and exits, so it counts more
		// than level starts: e.g. serialLvl 30 asks, 31 does not.
		final SharedPreferences sp= activity.getSharedPreferences("saveMyMonster", 0);
		boolean dilog=sp.getBoolean("dilog1",true);
		if (resourcesManager.activity.serialLvl % 15 == 0&&dilog) {
			resourcesManager.activity.runOnUiThread(new Runnable() {
				public void run() {
					// The dialog is built and shown on the UI thread, as Android views require.
					new AlertDialog.Builder(resourcesManager.activity).setMessage(
							"Do you like this game?\nSupport the development, rate it ").setPositiveButton("Later",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
								}

							}).setNegativeButton("No",
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											SharedPreferences.Editor editor = sp.edit();
											editor.putBoolean("dilog1", false);
											editor.commit();
										}
									}).setNeutralButton("Rate This App 5 Stars!!",
													new DialogInterface.OnClickListener() {
														public void onClick(DialogInterface dialog,int which) {
															SharedPreferences.Editor editor = sp.edit();
															editor.putBoolean("dilog1",false);
															editor.commit();
															String myUrl = "https://play.google.com/store/apps/details?id=com.lorneria.savemymonster";
															// Opens the store listing with an ACTION_VIEW intent
															// after the flag is saved, so the prompt does not
															// return.
															resourcesManager.activity.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(myUrl)));
														}
													}).show(); 
				}
			});
		}
	}

	/**
	 * The 1000x720 background goes into the scene and scrolls with the camera; the counter's
	 * backing image goes on the HUD at (477, 15), behind the counter text attached after it.
	 */
	private void createBackground(HUD hud) {
		attachChild(new Sprite(0, 0, 1000, 720, resourcesManager.gameBg, vbom) {
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) {
				super.preDraw(pGLState, pCamera);
				pGLState.enableDither();
			}
		});
		hud.attachChild(new Sprite(477, 15, resourcesManager.blocksToRemove, vbom) {
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) {
				super.preDraw(pGLState, pCamera);
				pGLState.enableDither();
			}
		});
		
		// Starts the view at the middle of the 1000-wide level and lower in it; scrolling offsets
		// this centre later.
		camera.setCenter(500, 460);
		surfaceScrollDetector = new SurfaceScrollDetector(this);
		surfaceScrollDetector.setEnabled(true);
		
	}

	@Override
	public void createScene() {
		// Clears freeze and winBegin left by a previous scene, so this level can be won; these
		// must be clear before blocks are removed.
		resourcesManager.activity.freeze = false;
		resourcesManager.activity.winBegin = false;
		createGameScene();
		setOnSceneTouchListener(this);
		// Level 1 opens the instructions straight away; other levels clear the mode so a scene
		// touch does not try to close an overlay that is not there.
		if (resourcesManager.activity.CURRENT_LEVEL == 1) {
			resourcesManager.activity.inInstructionMode = true;
			createInstructions();
		} else {
			resourcesManager.activity.inInstructionMode = false;
		}
	}

	@Override
	public void onBackKeyPressed() {
		// Setting freeze makes a running win timer's onFinish take its cancel branch instead of
		// opening another level.
		resourcesManager.activity.freeze = true;
		resourcesManager.activity.inGameScene = false;
		resourcesManager.activity.gameScene.disposeScene();
		resourcesManager.activity.menuScene = new MainMenuScene();
		SceneManager.getInstance().setScene(
				resourcesManager.activity.menuScene);
	}

	@Override
	public SceneType getSceneType() {
		return SceneType.SCENE_GAME;
	}

	@Override
	public void disposeScene() {
		// The HUD leaves the camera at once, so its buttons take no more touches; a next game scene
		// sets its own HUD right after this returns.
		camera.setHUD(null);
		// Teardown runs on the update thread so entities and bodies are not changed while the
		// engine updates or draws them.
		resourcesManager.activity.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				hud.detachChildren();
				hud.dispose();
				// The scene is dropped from the activity before it is detached, so later code sees
				// no current game scene, unless a newer game scene has already taken its place.
				if (resourcesManager.activity.gameScene == GameScene.this)
					resourcesManager.activity.gameScene = null;
				// Every block is unregistered, including removed ones, since the array keeps all
				// of them.
				for (int i = 0; i < blocks.length; i++) {
					unregisterTouchArea(blocks[i]);
				}
				detachChildren();
				// Unregistering the connectors stops the world from moving sprites that are being
				// detached.
				mPhysicsWorld.clearPhysicsConnectors();
				detachSelf();
				dispose();
			}
		});
	}

	// retrieve texture
	public ITextureRegion selectTextureRegion(byte id) {
		// An ID with no case leaves the region null.
		ITextureRegion region = null;
		switch (id) {
		case Shape.ID_BLOCK_NORMAL:
			region = resourcesManager.mNormalBlockRegion;
			break;
		case Shape.ID_BLOCK_JELLY:
			region = resourcesManager.mJellyBlockRegion;
			break;
		case Shape.ID_BLOCK_UNREMOVABLE:
			region = resourcesManager.mStaticBlockRegion;
			break;
		case Shape.ID_BLOCK_SLIDING:
			region = resourcesManager.mSliderBlockRegion;
			break;
		case Shape.ID_BLOCK_NORMAL_ROTATED:
			region = resourcesManager.mNormalRotatedBlockRegion;
			break;
		case Shape.ID_BLOCK_NORMAL_SQUARE:
			region = resourcesManager.mNormalSquareBlockRegion;
			break;
		case Shape.ID_BLOCK_UNREMOVABLE_ROTATED:
			region = resourcesManager.mStaticRotatedBlockRegion;
			break;
		case Shape.ID_BLOCK_UNREMOVABLE_SQUARE:
			region = resourcesManager.mStaticSquareBlockRegion;
			break;
		case Shape.ID_BABY1:
			region = resourcesManager.baby1;
			break;
		case Shape.ID_BABY2:
			region = resourcesManager.baby2;
			break;
		case Shape.ID_BABY3:
			region = resourcesManager.baby3;
			break;
		case Shape.ID_BABY4:
			region = resourcesManager.baby4;
			break;
		default:
			break;
		}
		return region;
	}

	/**
	 * Turns each static shape into a sprite and body pair: only removable shapes become touch
	 * areas, and isStatic picks a static or dynamic body. The body and connector are stored on the
	 * sprite so removal and reset can destroy them. resetlvl calls this again, which replaces the
	 * blocks array.
	 */
	public void CreateStaticShapes() {
		Shape[] staticShapes = levelFactory.getStaticShapes();
		blocks = new CustomSprite[staticShapes.length];
		for (int i = 0; i < staticShapes.length; i++) {
			CustomSprite face = new CustomSprite(staticShapes[i].posX,
					staticShapes[i].posY, staticShapes[i].width,
					staticShapes[i].height,
					selectTextureRegion(staticShapes[i].shapeID), vbom,
					staticShapes[i].isRemovable);
			// Culling skips drawing the sprite while it is outside the camera.
			face.setCullingEnabled(true);
			if (staticShapes[i].isRemovable == true) {
				registerTouchArea(face);
			}
			Body body = createBody(staticShapes[i].shapeID, face,
					mPhysicsWorld, staticShapes[i].isStatic);
			final PhysicsConnector physCon = new PhysicsConnector(face, body,
					true, true);
			mPhysicsWorld.registerPhysicsConnector(physCon);
			face.body = body;
			face.pc = physCon;
			attachChild(face);
			blocks[i] = face;
		}

	}

	/**
	 * Babies always get dynamic bodies and are never registered as touch areas; like blocks, they
	 * keep their body and connector for resetlvl.
	 */
	public void createBabies(Shape[] babiesShape) {

		babiesSprites = new Baby[babiesShape.length];
		for (int i = 0; i < babiesShape.length; i++) {
			Baby baby = new Baby(babiesShape[i].posX, babiesShape[i].posY,
					babiesShape[i].width, babiesShape[i].height,
					selectTextureRegion(babiesShape[i].shapeID), vbom);
			baby.setCullingEnabled(true);
			Body body = createBody(babiesShape[i].shapeID, baby,
					mPhysicsWorld, false);
			final PhysicsConnector physCon = new PhysicsConnector(baby, body,
					true, true);
			mPhysicsWorld.registerPhysicsConnector(physCon);
			baby.body = body;
			baby.pc = physCon;
			attachChild(baby);
			babiesSprites[i] = baby;
		}
	}

	/**
	 * A level block. Once removed is true, its body and connector are gone and the sprite is
	 * detached and no longer a touch area, so it must not be removed again.
	 */
	class CustomSprite extends Sprite {
		/**
		 * Set when the block first falls below y 1000, so the fall check in onManagedUpdate posts
		 * one removal instead of one per frame.
		 */
		public boolean lock=false;
		public Body body;
		private boolean removed = false;
		public PhysicsConnector pc;
		/**
		 * Only removable blocks count as removed when they fall off the level.
		 */
		public boolean removable;

		public CustomSprite(final float pX, final float pY,
				final float width, final float height,
				final ITextureRegion pTextureRegion,
				final VertexBufferObjectManager vertexBufferObjectManager,
				boolean isRemovable) {
			super(pX, pY, width, height, pTextureRegion,
					vertexBufferObjectManager);
			removable = isRemovable;
		}

		@Override
		protected void preDraw(GLState pGLState, Camera pCamera) {
			super.preDraw(pGLState, pCamera);
			pGLState.enableDither();
		}

		@Override
		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
				final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
			super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
					pTouchAreaLocalY);
			// Centres the sprite on the touch point for every event of the gesture.
			setPosition(pSceneTouchEvent.getX() - getWidth() / 2,
					pSceneTouchEvent.getY() - getHeight() / 2);
			if (pSceneTouchEvent.getMotionEvent().getAction() == MotionEvent.ACTION_UP) {
				// Removal is posted to the update thread because Box2D bodies must not be
				// destroyed during a world step.
				resourcesManager.activity.runOnUpdateThread(new Runnable() {
					public void run() {
						// removed stops a second queued release from destroying the block again;
						// numRemove != 0 stops removals once the count is used up, so taps after a
						// win do nothing.
						if (!removed && numRemove != 0) { 
							// The connector is unregistered before the body is destroyed, so no
							// update reads the destroyed body.
							mPhysicsWorld.unregisterPhysicsConnector(pc);
							pc = null;
							mPhysicsWorld.destroyBody(body);
							body = null;
							GameScene.this.detachChild(CustomSprite.this);
							GameScene.this.unregisterTouchArea(CustomSprite.this);
							removed = true;
							numRemove--;
							int x = 75 + 640;
							int y = 15;
							txt.setText(String.valueOf(numRemove));
							float width = txt.getWidth();
							width = (62 - width) / 2;
							float hight = txt.getHeight();
							hight = (62 - hight) / 2;
							txt.setPosition(x + width, y + hight);
							// freeze stops a win after a loss, reset or exit. Example: on level 4
							// with 4 unlocked and more levels above it, the text is "You Win Level
							// 5 Unlocked.."; replaying level 2 with 4 unlocked gives "You Win ".
							if (numRemove == 0&&!resourcesManager.activity.freeze) {
								SharedPreferences sp= activity.getSharedPreferences("saveMyMonster", 0);
								int totalUnlockedLevels=sp.getInt("unLockedLvlNum",1);
								String res = "You Win ";
								if (resourcesManager.activity.CURRENT_LEVEL == totalUnlockedLevels&&resourcesManager.activity.CURRENT_LEVEL<MainActivity.totalMaxLevels) {
								 res += "Level "+ String.valueOf(resourcesManager.activity.CURRENT_LEVEL + 1) + " Unlocked..";
								}
								// On the last level, the unlock text is replaced by this one,
								// because the check above requires a level below the maximum.
								if(resourcesManager.activity.CURRENT_LEVEL==MainActivity.totalMaxLevels){
									res+="All Levels Unlocked..";
								}
								win(res,sp,totalUnlockedLevels);
							}
						}
						return;
					}
				});
			}
			return false;
		}

		@Override
		protected void onManagedUpdate(float pSecondsElapsed) {
			// Falling below y 1000 counts as a removal, the same as a release, but only for
			// removable blocks, only before a loss, and only once per block because of lock.
			if (getY() > 1000 && removed == false && removable == true && resourcesManager.activity.lose== false&&lock==false) {
				lock=true;
				resourcesManager.activity.runOnUpdateThread(new Runnable() {
					public void run() {
						Log.i("BLock","Block Out of the screen2");
						if (!removed&&numRemove!=0) {
							mPhysicsWorld.unregisterPhysicsConnector(pc);
							pc = null;
							mPhysicsWorld.destroyBody(body);
							body = null;
							GameScene.this.detachChild(CustomSprite.this);
							GameScene.this.unregisterTouchArea(CustomSprite.this);
							removed = true;
							numRemove--;
							int x = 75 + 640;
							int y = 15;
							txt.setText(String.valueOf(numRemove));
							float width = txt.getWidth();
							width = (62 - width) / 2;
							float hight = txt.getHeight();
							hight = (62 - hight) / 2;
							txt.setPosition(x + width, y + hight);
							if (numRemove == 0&&!resourcesManager.activity.freeze) {
								SharedPreferences sp= activity.getSharedPreferences("saveMyMonster", 0);
								int totalUnlockedLevels = sp.getInt("unLockedLvlNum",1);
								String res = "You Win ";
								if (resourcesManager.activity.CURRENT_LEVEL == totalUnlockedLevels&&resourcesManager.activity.CURRENT_LEVEL<MainActivity.totalMaxLevels) {
								 res += "Level "+ String.valueOf(resourcesManager.activity.CURRENT_LEVEL + 1)+ " Unlocked..";
								}
								if(resourcesManager.activity.CURRENT_LEVEL==MainActivity.totalMaxLevels){
									res+="All Levels Unlocked..";
								}
								win(res,sp,totalUnlockedLevels);
							}
						}
						return;
					}
				});
			}
		}
		
		

		// Shows the result after a delay and then advances, unless the level was reset, lost or left meanwhile
		private void win(final String msg, final SharedPreferences sp, final int totalUnlockedLevels) {
			// Captured before posting: each reset, exit to menu and level change raises serialLvl,
			// so a different value later means this win's level is gone.
			final long currentSerial = resourcesManager.activity.serialLvl;
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					final int lvlid = resourcesManager.activity.CURRENT_LEVEL;
						resourcesManager.activity.winBegin = true;
						// 5000 ms timer with a 10 ms tick. The toast is tied to the (1990, 2000]
						// window of remaining time, about 3 s in, which is as wide as one tick, so
						// it aims for a single toast.
						new CountDownTimer(5000, 10) {
								public void onTick(final long millisUntilFinished) {
									if (millisUntilFinished <= 2000 && millisUntilFinished> 1990&& resourcesManager.activity.freeze == false&& resourcesManager.activity.CURRENT_LEVEL == lvlid&& resourcesManager.activity.lose == false&& currentSerial == resourcesManager.activity.serialLvl) {
										Toast.makeText(activity.getBaseContext(),msg, Toast.LENGTH_SHORT).show();
									}
									// Each tick cancels the timer once the level changes, a loss
									// starts, or the serial moves on.
									if (resourcesManager.activity.CURRENT_LEVEL != lvlid|| resourcesManager.activity.lose == true) {
										cancel();
									} else if (currentSerial != resourcesManager.activity.serialLvl) {
										cancel();
									}
								}
								public void onFinish() {
									// On any stale state, only freeze and winBegin are cleared;
									// nothing is unlocked and no scene changes.
									if (resourcesManager.activity.freeze == true|| resourcesManager.activity.CURRENT_LEVEL != lvlid|| resourcesManager.activity.lose == true) {
										resourcesManager.activity.freeze = false;
										resourcesManager.activity.winBegin = false;
										cancel();
									} else if (currentSerial != resourcesManager.activity.serialLvl) {
										resourcesManager.activity.freeze = false;
										resourcesManager.activity.winBegin = false;
										cancel();
									} else if (resourcesManager.activity.CURRENT_LEVEL != MainActivity.totalMaxLevels&& resourcesManager.activity.CURRENT_LEVEL == lvlid&& resourcesManager.activity.lose == false) {
										if (currentSerial != resourcesManager.activity.serialLvl) {
											resourcesManager.activity.freeze = false;
											resourcesManager.activity.winBegin = false;
											cancel();
										} else {
											if (resourcesManager.activity.CURRENT_LEVEL == totalUnlockedLevels&&resourcesManager.activity.CURRENT_LEVEL<MainActivity.totalMaxLevels) {
												SharedPreferences.Editor editor = sp.edit();
												editor.putInt("unLockedLvlNum",resourcesManager.activity.CURRENT_LEVEL + 1);
												editor.commit();
											}
											resourcesManager.activity.serialLvl++;
											resourcesManager.activity.CURRENT_LEVEL++;
											resourcesManager.activity.gameScene.disposeScene();
											resourcesManager.activity.gameScene = new GameScene();
											SceneManager.getInstance().setScene(resourcesManager.activity.gameScene);
											resourcesManager.activity.inGameScene = true;
											// About one advance in ten requests an interstitial;
											// this scene is its listener, so onReceiveAd shows it
											// once it loads.
											Random r = new Random();
											double luck=r.nextDouble();
											if(luck <0.1){
											interstitial = new InterstitialAd(resourcesManager.activity,"YOUR_AD_UNIT_ID");
											AdRequest adRequest = new AdRequest();
											interstitial.loadAd(adRequest);
											interstitial.setAdListener(GameScene.this);
												}
										}
									} else if (resourcesManager.activity.CURRENT_LEVEL == lvlid&& resourcesManager.activity.lose == false) {
										if (currentSerial != resourcesManager.activity.serialLvl) {
											resourcesManager.activity.freeze = false;
											resourcesManager.activity.winBegin = false;
											cancel();
										} else {
											resourcesManager.activity.serialLvl++;
											resourcesManager.activity.inGameScene = false;
											resourcesManager.activity.gameScene.disposeScene();
											resourcesManager.activity.menuScene = new MainMenuScene();
											SceneManager.getInstance().setScene(resourcesManager.activity.menuScene);
											Random r = new Random();
											double luck=r.nextDouble();
											if(luck <0.1){
											interstitial = new InterstitialAd(resourcesManager.activity,"YOUR_AD_UNIT_ID");
											AdRequest adRequest = new AdRequest();
											interstitial.loadAd(adRequest);
											interstitial.setAdListener(GameScene.this);
											}
										}
									}
								}
							}.start();
				}
			});
		}
	}

	/**
	 * A monster to protect: touching the ground rectangle or falling below y 1000 loses the level.
	 */
	class Baby extends Sprite {
		public Body body;
		public PhysicsConnector pc;

		public Baby(final float pX, final float pY, final float width,
				final float height, final ITextureRegion pTextureRegion,
				final VertexBufferObjectManager vertexBufferObjectManager) {
			super(pX, pY, width, height, pTextureRegion,
					vertexBufferObjectManager);
		}

		@Override
		protected void preDraw(GLState pGLState, Camera pCamera) {
			super.preDraw(pGLState, pCamera);
			pGLState.enableDither();
		}

		@Override
		protected void onManagedUpdate(float pSecondsElapsed) {
			if (collidesWith(ground) || getY() > 1000) {
					// freeze is set here on the update thread before anything is posted, so only
					// the first frame that detects the loss starts the lose sequence. While a
					// reset has freeze set, babies cannot trigger a loss.
					if (!resourcesManager.activity.freeze) {
						Log.i("Lose","Start To Losing 2");
						resourcesManager.activity.lose = true;
						resourcesManager.activity.freeze = true;
					activity.runOnUiThread(new Runnable() {
						public void run() {
							resourcesManager.activity.freeze = true;
							Toast.makeText(activity.getBaseContext(),
									"You Lose..", Toast.LENGTH_SHORT).show();
							// After 1.5 s the level is reset; if resetlvl throws, the whole scene
							// is replaced by a new GameScene for the same level.
							new CountDownTimer(1500, 1000) {

								public void onTick(long millisUntilFinished) {
								}

								public void onFinish() {
									try {
										resetlvl();
										Log.i("Lose","Losing end2");
									} catch (Exception e) {
										Log.i("Lose Catch","catch start2");
										resourcesManager.activity.gameScene.disposeScene();
										resourcesManager.activity.gameScene = new GameScene();
										SceneManager.getInstance().setScene(resourcesManager.activity.gameScene);
										resourcesManager.activity.inGameScene = true;
									}
								}
							}.start();
						}
					});
				}
			}
			super.onManagedUpdate(pSecondsElapsed);
		}

		public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
			// Reports every touch as handled.
			return true;
		}
	}

	/**
	 * Sound toggle: on release it flips the sound flag and swaps itself for a new button with the
	 * other texture, so soundButton always points to the instance on the HUD.
	 */
	class CustomButton extends Sprite {

		public CustomButton(float pX, float pY,
				ITextureRegion pTextureRegion,
				VertexBufferObjectManager pVertexBufferObjectManager) {
			super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		}

		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
			super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
					pTouchAreaLocalY);
			setScale(1.2f);
			if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
				setScale(1f);
			}
			if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
				setScale(1f);
				resourcesManager.activity.sound =!resourcesManager.activity.sound;
				hud.detachChild(this);
				hud.unregisterTouchArea(this);
				// The position is computed from the pause button in the same way as at creation,
				// so the new button sits where the old one was.
				soundButton =new CustomButton(pauseButton.getWidth()+pauseButton.getX()+10, 10, (resourcesManager.activity.sound)?resourcesManager.gameSoundButtonNormal:resourcesManager.gameSoundButtonMute, vbom);
				hud.attachChild(soundButton);
				hud.registerTouchArea(soundButton);
			}
			return true;
		}
	}

	/**
	 * Builds the body for a shape ID. Fixture arguments are density, elasticity and friction: the
	 * jelly block bounces more (0.8), and the sliding block has low bounce and friction (0.1).
	 * Unknown IDs return null.
	 */
	public Body createBody(byte id, Sprite face, PhysicsWorld physicsWorld,
			boolean isStatic) {
		Body body = null;
		BodyDef.BodyType bt;
		if (isStatic) {
			bt = BodyDef.BodyType.StaticBody;
		} else {
			bt = BodyDef.BodyType.DynamicBody;
		}
		switch (id) {
		case Shape.ID_BLOCK_NORMAL_ROTATED:
			body = BodyFactory.createBoxBody(physicsWorld, face, bt,
					PhysicsFactory.createFixtureDef(2, 0.5f, 0.5f));
			break;
		case Shape.ID_BLOCK_NORMAL_SQUARE:
			body = BodyFactory.createBoxBody(physicsWorld, face, bt,
					PhysicsFactory.createFixtureDef(2, 0.5f, 0.5f));
			break;
		case Shape.ID_BLOCK_UNREMOVABLE_ROTATED:
			body = BodyFactory.createBoxBody(physicsWorld, face, bt,
					PhysicsFactory.createFixtureDef(2, 0.5f, 0.5f));
			break;
		case Shape.ID_BLOCK_UNREMOVABLE_SQUARE:
			body = BodyFactory.createBoxBody(physicsWorld, face, bt,
					PhysicsFactory.createFixtureDef(2, 0.5f, 0.5f));
			break;
		case Shape.ID_BLOCK_NORMAL:
			body = BodyFactory.createBoxBody(physicsWorld, face, bt,
					PhysicsFactory.createFixtureDef(2, 0.5f, 0.5f));
			break;
		case Shape.ID_BLOCK_JELLY:
			body = BodyFactory.createBoxBody(physicsWorld, face, bt,
					PhysicsFactory.createFixtureDef(2, 0.8f, 0.5f));
			break;
		case Shape.ID_BLOCK_UNREMOVABLE:
			body = BodyFactory.createBoxBody(physicsWorld, face, bt,
					PhysicsFactory.createFixtureDef(2, 0.5f, 0.5f));
			break;
		case Shape.ID_BLOCK_SLIDING:
			body = BodyFactory.createBoxBody(physicsWorld, face, bt,
					PhysicsFactory.createFixtureDef(2, 0.1f, 0.1f));
			break;
		// Baby IDs ignore isStatic and the computed type: they are always dynamic and use the baby
		// body shape from BodyFactory.
		case Shape.ID_BABY1:
		case Shape.ID_BABY2:
		case Shape.ID_BABY3:
		case Shape.ID_BABY4:
			body = BodyFactory.createBaby1Body(physicsWorld, face,
					BodyType.DynamicBody, PhysicsFactory.createFixtureDef(2, 0.5f, 0.5f));
			break;
		default:
			break;
		}
		return body;
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Every scene touch goes to the scroll detector so drags pan the camera; while
		// instructions are shown, any finger-up on the scene closes them.
		surfaceScrollDetector.onTouchEvent(pSceneTouchEvent);
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP
				&& resourcesManager.activity.inInstructionMode)
			destroyInstructions();
		return true;
	}
	@Override
	public void onScrollStarted(ScrollDetector pScollDetector, int pPointerID,
			float pDistanceX, float pDistanceY) {
		// The distance totals start at zero for each scroll gesture and add up in onScroll.
		resourcesManager.activity.distanceX = 0;
		resourcesManager.activity.distanceY = 0;

	}

	@Override
	public void onScroll(ScrollDetector pScollDetector, int pPointerID,
			float pDistanceX, float pDistanceY) {
		// The centre moves against the finger delta, so the level follows the drag.
		camera.offsetCenter(-pDistanceX, -pDistanceY);
		resourcesManager.activity.distanceX += pDistanceX;
		resourcesManager.activity.distanceY += pDistanceY;
	}

	@Override
	public void onScrollFinished(ScrollDetector pScollDetector, int pPointerID,
			float pDistanceX, float pDistanceY) {
	}

	/**
	 * Removes the overlay sprites and unloads their textures. Clearing inInstructionMode enables
	 * the instruction button again and stops scene touches from calling this again.
	 */
	public void destroyInstructions() {
		hud.detachChild(arrowSprite);
		hud.unregisterTouchArea(arrowSprite);
		hud.detachChild(nextArrowSprite);
		hud.unregisterTouchArea(nextArrowSprite);
		hud.detachChild(instructionBg);
		hud.detachChild(currentInstruction);

		resourcesManager.activity.inInstructionMode = false;
		resourcesManager.unloadInstructions();

	}

	/**
	 * reseting blocks overlapping resets, e.g. the reset button pressed during the loss timer.
	 * Raising serialLvl cancels any running win timer, and freeze stops babies from reporting a
	 * loss while bodies are rebuilt. numRemove is restored at once, before the rebuild runs.
	 */
	public void resetlvl() {
		Log.i("ResetLvL","Start To Reset2");
		if (!resourcesManager.activity.reseting) {
			resourcesManager.activity.reseting = true;
			resourcesManager.activity.serialLvl++;
			resourcesManager.activity.freeze = true;
			resourcesManager.activity.winBegin = false;
			numRemove = levelFactory.getRemoveNum();
			resourcesManager.activity.runOnUpdateThread(
					new Runnable() {
						public void run() {
							// Only blocks not yet removed still have a body and connector to
							// destroy; babies always have theirs.
							for (int i = 0; i < blocks.length; i++) {
								if (!blocks[i].removed) {
									Log.i("ResetLvL","Start To Remove Block"+i);
									mPhysicsWorld.unregisterPhysicsConnector(blocks[i].pc);
									blocks[i].pc = null;
									mPhysicsWorld.destroyBody(blocks[i].body);
									blocks[i].body = null;
									unregisterTouchArea(blocks[i]);
									detachChild(blocks[i]);
								}
							}
							for (int i = 0; i < babiesSprites.length; i++) {
								Log.i("ResetLvL","Start To Monster"+i);
								mPhysicsWorld.unregisterPhysicsConnector(babiesSprites[i].pc);
								babiesSprites[i].pc = null;
								mPhysicsWorld.destroyBody(babiesSprites[i].body);
								babiesSprites[i].body = null;
								detachChild(babiesSprites[i]);
							}
							// Rebuilds from the shapes already parsed by readLevel, creating new
							// blocks and babies arrays; the counter is re-centred with the same 62
							// px box formula.
							CreateStaticShapes();
							createBabies(levelFactory.getBabies());
							txt.setText(String.valueOf(numRemove));
							txt.setPosition(75 + 640 + (62 - txt.getWidth()) / 2, 15 + (62 - txt.getHeight()) / 2);
							// The flags are cleared only at the end of the rebuild on the update
							// thread, so no loss or second reset can start halfway through.
							resourcesManager.activity.freeze = false;
							resourcesManager.activity.winBegin = false;
							resourcesManager.activity.lose = false;
							resourcesManager.activity.reseting = false;
							Log.i("ResetLvL","Reset end2");
							return;
						}
					});
			// The rating prompt is also checked on a reset, since the reset raised serialLvl.
			showDlg();
		}
	}

	@Override
	public void onDismissScreen(Ad ad) {}

	@Override
	public void onFailedToReceiveAd(Ad ad, ErrorCode errorCode) {}

	@Override
	public void onLeaveApplication(Ad ad) {}

	@Override
	public void onPresentScreen(Ad ad) {}

	@Override
	public void onReceiveAd(Ad ad) {
		Log.d("OK", "Received ad");
		if(ad==interstitial){
		interstitial.show();}
	}

	/**
	 * Builds an 800x480 overlay on the HUD. The page index lives in currentInstruction's user
	 * data, and the back arrow is hidden on page 0 and the next arrow on the last page. With 3
	 * pages: start on 0 with back hidden; next goes to 1 with both arrows shown; next goes to 2
	 * with next hidden.
	 */
	public void createInstructions() {
		instructionBg = new Sprite(0, 0, 800, 480,
				resourcesManager.instructionBg, vbom) {
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) {
				super.preDraw(pGLState, pCamera);
				pGLState.enableDither();
			}
		};
		hud.attachChild(instructionBg);
		arrowSprite = new Sprite(30, 200, 89, 78, resourcesManager.arrow, vbom) {
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) {
				super.preDraw(pGLState, pCamera);
				pGLState.enableDither();
			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				setScale(1.2f);
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
					setScale(1f);
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					setScale(1f);
					// Back arrow: the index goes down by one, and the >= 0 check leaves page 0
					// unchanged if it is pressed there.
					int instruction = (Integer) currentInstruction.getUserData();
					instruction--;
					nextArrowSprite.setVisible(true);
					if (instruction == 0) {
						nextArrowSprite.setVisible(true);
						arrowSprite.setVisible(false);
					}
					if (instruction >= 0) {
						hud.detachChild(currentInstruction);
						currentInstruction = new Sprite(135, 105, 524, 264,
								resourcesManager.instructions[instruction],
								vbom) {
							@Override
							protected void preDraw(GLState pGLState,
									Camera pCamera) {
								super.preDraw(pGLState, pCamera);
								pGLState.enableDither();
							}

						};
						hud.attachChild(currentInstruction);
						currentInstruction.setUserData(instruction);
					}
				}
				return true;
			}

		};
		hud.attachChild(arrowSprite);
		hud.registerTouchArea(arrowSprite);
		nextArrowSprite = new Sprite(675, 200, 89, 78,
				resourcesManager.nextArrow, vbom) {
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) {
				super.preDraw(pGLState, pCamera);
				pGLState.enableDither();
			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				setScale(1.2f);
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
					setScale(1f);
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					setScale(1f);
					// Next arrow: the index goes up by one, and the length check keeps it inside
					// the instructions array.
					int instruction = (Integer) currentInstruction.getUserData();
					instruction++;
					arrowSprite.setVisible(true);
					if (instruction == resourcesManager.instructions.length - 1)
						nextArrowSprite.setVisible(false);
					if (instruction < resourcesManager.instructions.length) {
						hud.detachChild(currentInstruction);
						currentInstruction = new Sprite(135, 105, 524, 264,
								resourcesManager.instructions[instruction],
								vbom) {
							@Override
							protected void preDraw(GLState pGLState,
									Camera pCamera) {
								super.preDraw(pGLState, pCamera);
								pGLState.enableDither();
							}

						};
						hud.attachChild(currentInstruction);
						currentInstruction.setUserData(instruction);
					}
				}
				return true;
			}

		};
		hud.attachChild(nextArrowSprite);
		hud.registerTouchArea(nextArrowSprite);
		currentInstruction = new Sprite(135, 105, 524, 264,
				resourcesManager.instructions[0], vbom) {
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) {
				super.preDraw(pGLState, pCamera);
				pGLState.enableDither();
			}

		};
		currentInstruction.setUserData(0);
		hud.attachChild(currentInstruction);
		arrowSprite.setVisible(false);
		// Setting the mode makes the next finger-up on the scene call destroyInstructions and
		// blocks the instruction button from building a second overlay.
		resourcesManager.activity.inInstructionMode = true;
		Log.i("Instruction","End To Make Instruction2");
	}

}

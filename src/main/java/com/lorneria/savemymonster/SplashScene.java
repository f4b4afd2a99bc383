package com.lorneria.savemymonster;

import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * The first screen: the splash background with a Play button, which opens the level selection,
 * and a Quit button, which ends the activity. A button shows its pressed image when it is pressed.
 */
public class SplashScene extends BaseScene
{
	Sprite background;
	Sprite playButton;
	Sprite quitButton;
	Sprite pressedPlayButton;
	Sprite pressedQuitButton;
	
	@Override
	public void createScene()
	{
		background = new Sprite(0, 0, resourcesManager.splash_screen, vbom);
		setBackground(new SpriteBackground(background));
		// The pressed image is made and attached first, so it can be handed to its button and lies
		// beneath it.
		pressedPlayButton = createPressedButton(260, resourcesManager.pressedPlayButton);
		playButton = createButton(260, resourcesManager.playButton, pressedPlayButton, true);
		pressedQuitButton = createPressedButton(360, resourcesManager.pressedQuitButton);
		quitButton = createButton(360, resourcesManager.quitButton, pressedQuitButton, false);
	}
	
	private Sprite createPressedButton(float y, ITextureRegion region)
	{
		// Centred on x 400: a 200-wide region starts at 300. The y given is the top edge.
		Sprite pressed = new Sprite(400 - region.getWidth() / 2, y, region, vbom);
		pressed.setVisible(false);
		attachChild(pressed);
		return pressed;
	}
	
	/**
	 * The button swaps for its pressed image on a press and back on a move or a lift; lifting the
	 * finger on the button plays or quits.
	 */
	private Sprite createButton(float y, ITextureRegion region, final Sprite pressed, final boolean play)
	{
		Sprite button = new Sprite(400 - region.getWidth() / 2, y, region, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				// Pressed on down only: a move or a lift shows the normal button again.
				boolean held = pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN;
				pressed.setVisible(held);
				setVisible(!held);
				// Only a lift that lands on the button acts; a press that never lifts there does
				// nothing.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					if (play)
						play();
					else
						activity.finish();
				}
				return true;
			}
		};
		attachChild(button);
		registerTouchArea(button);
		return button;
	}
	
	private void play()
	{
		// The menu is created before the splash is disposed, and inSplash is cleared only after
		// both calls.
		resourcesManager.activity.createMenuScene();
		resourcesManager.activity.disposeSplashScene();
		resourcesManager.activity.inSplash = false;
	}
	
	@Override
	public void onBackKeyPressed()
	{
		// Back on the splash quits, as the Quit button does.
		activity.finish();
	}
	
	@Override
	public SceneManager.SceneType getSceneType()
	{
		return SceneManager.SceneType.SCENE_SPLASH;
	}
	
	/**
	 * Sprites are detached on the update thread, so the engine is not iterating over them meanwhile.
	 */
	@Override
	public void disposeScene()
	{
		resourcesManager.activity.runOnUpdateThread(new Runnable() {
			@Override
			public void run()
			{
				// These are exactly the sprites createScene makes, so this runs only after
				// createScene; otherwise the first one is null and this throws.
				Sprite[] sprites = { background, playButton, pressedPlayButton, quitButton, pressedQuitButton };
				for (Sprite sprite : sprites) {
					sprite.detachSelf();
					sprite.dispose();
				}
				// The scene goes only after all its children are detached and disposed.
				detachSelf();
				dispose();
			}
		});
	}
}

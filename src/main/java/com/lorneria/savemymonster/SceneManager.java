package com.lorneria.savemymonster;

/**
 * Singleton that hands a scene to the engine that ResourcesManager holds and remembers it as the
 * current one, so that the back key can be passed on to it.
 */
public class SceneManager
{
	private static final SceneManager INSTANCE = new SceneManager();
	
	/**
	 * Null until setScene is first called; set only there, after the engine has taken the scene.
	 */
	private BaseScene currentScene;
	
	public enum SceneType
	{
		SCENE_SPLASH,
		SCENE_MENU,
		SCENE_GAME,
	}
	
	public void setScene(BaseScene scene)
	{
		ResourcesManager.getInstance().engine.setScene(scene);
		currentScene = scene;
	}
	
	public BaseScene getCurrentScene()
	{
		return currentScene;
	}
	
	public static SceneManager getInstance()
	{
		return INSTANCE;
	}
}

/*
 * Keeps one shared set of engine handles and per-screen textures and fonts for the game's splash,
 * menu, level and instruction screens. prepareManager has to run first, because every loader reads
 * activity for its texture manager, font manager or assets. Each graphics loader sets the asset
 * path, creates an atlas, registers PNG regions, then packs and uploads the atlas, and screens
 * read the resulting public region fields. The unload methods release an atlas and null its
 * fields, and they expect the matching loader to have run already, since they dereference that
 * atlas without a null check.
 */
package com.lorneria.savemymonster;

import android.graphics.Color;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

public class ResourcesManager 
{
	/**
	 * Created eagerly when the class initialises, so getInstance never returns null, but every
	 * field stays null until prepareManager and the loaders fill it.
	 */
	private static final ResourcesManager INSTANCE = new ResourcesManager();
	
	//Engine Objects
	public Engine engine; 
	/**
	 * These four handles are written only by prepareManager and are read by the loaders and by any
	 * screen that takes them from this instance.
	 */
	public MainActivity activity;
	public SmoothCamera camera;
	public VertexBufferObjectManager vbom;
	
	//Menu Graphics
	private BuildableBitmapTextureAtlas menuTextureAtlas;
	/**
	 * These menu regions point into menuTextureAtlas and are only usable between loadMenuResources
	 * and unloadMenuScreen, which sets them back to null.
	 */
	public ITextureRegion menuBg;
	public ITextureRegion button;
	public ITextureRegion locked_button;
	
	//Game Graphics
	private BuildableBitmapTextureAtlas gameTextureAtlas;
	public ITextureRegion gameBg;	
	public ITextureRegion baby1;
	public ITextureRegion baby2;
	public ITextureRegion baby3;
	public ITextureRegion baby4;
	public ITextureRegion mNormalBlockRegion;
	public ITextureRegion mNormalRotatedBlockRegion;
	public ITextureRegion mNormalSquareBlockRegion;
	public ITextureRegion mJellyBlockRegion;
	public ITextureRegion mSliderBlockRegion;
	public ITextureRegion mStaticBlockRegion;
	public ITextureRegion mStaticSquareBlockRegion;
	public ITextureRegion mStaticRotatedBlockRegion;
	public ITextureRegion gamePauseButton;
	public ITextureRegion gameSoundButtonNormal;
	public ITextureRegion gameSoundButtonMute;
	public ITextureRegion gameResetButton;
	public ITextureRegion gameInstructionButton;
	public ITextureRegion blocksToRemove;
	
	//Instruction Screen Graphics
	private BuildableBitmapTextureAtlas instructionTextureAtlas;
	/**
	 * Fixed at four entries, filled in order from instruction1.png to instruction4.png; the array
	 * itself is null before loadInstructionGraphics and after unloadInstructions.
	 */
	public ITextureRegion[] instructions;
	public ITextureRegion instructionBg;
	public  ITextureRegion arrow, nextArrow;
	
	//Menu Fonts
	public Font menuFont; 
	
	//Game Fonts
	public Font gameFont; 
	
	//Splash Screen Graphics
	public BuildableBitmapTextureAtlas splashTextureAtlas;
	public ITextureRegion splash_screen;    
	public ITextureRegion quitButton;
	public ITextureRegion playButton;
	public ITextureRegion pressedPlayButton;
	public ITextureRegion pressedQuitButton;
	
	/**
	 * Runs graphics, then fonts, then audio; the audio step is an empty method, so only the atlas
	 * and menuFont are actually loaded.
	 */
	public void loadMenuResources()
	{
		loadMenuGraphics();
		loadMenuFonts();
		loadMenuAudio();
	}
	
	public void loadGameResources()
	{
		loadGameGraphics();
		loadGameFonts();
		loadGameAudio();
	}
	
	private void loadMenuGraphics()
	{
		// The base path is a static setting inside the factory shared by all callers, so each
		// loader sets it again before its createFromAsset calls instead of relying on an earlier
		// loader.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// All three menu images must pack into this 1024 by 1024 page; NEAREST sampling scales the
		// pixels without smoothing.
		menuTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.NEAREST);
		
		menuBg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "levelselection_bg.png");
		button =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "level_button.png"); 
		locked_button = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "level_button_locked.png");
		
		try 
        {
             // The regions get their positions only during build, so regions used before this
             // point have no place in the texture. The arguments are border spacing 0, spacing 1
             // between images and padding 0. load then uploads the packed page.
             this.menuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
             this.menuTextureAtlas.load();
        } 
		
        catch (final TextureAtlasBuilderException e)
        {
                // If the images do not fit, build throws, load is skipped, and the error is only
                // logged. The method still returns normally, and the region fields stay set even
                // though nothing was uploaded.
                Debug.e(e);
        }
	}
	
	private void loadMenuFonts()
	{
		FontFactory.setAssetBasePath("font/");
		
		// A separate 256 by 256 page holds the font's glyphs, so unloading menuFont in
		// unloadMenuScreen frees only this texture.
		final ITexture menuFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.NEAREST);	
		// The font is 30 units in size, antialiased and white; font/ was set as the base path just
		// above.
		menuFont = FontFactory.createFromAsset(activity.getFontManager(), menuFontTexture, activity.getAssets(), "10CESRG.TTF", 30, true, Color.WHITE);
		menuFont.load();
	}
	
	private void loadMenuAudio()
	{
		
	}
	
	private void loadGameGraphics()
	{
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// Holds 19 regions: the background, four monsters, eight block images and six buttons or
		// labels. For that reason this page is 2048 wide, double the menu page, and every image
		// has to pack into it.
		gameTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 2048, 1024, TextureOptions.NEAREST);
		gameBg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "bg1.png");
		baby1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "purple_monster.png");
		baby2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "blue_monster.png");
		baby3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "green_monster.png");
		baby4 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "orange_monster.png");
		mNormalBlockRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "block_jelly_blue.png");
		mNormalSquareBlockRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "block_jelly_blue_small.png");
		mNormalRotatedBlockRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "block_jelly_blue_rotated.png");
		mJellyBlockRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "block_jelly_pink.png");
		mStaticBlockRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "block_jelly_black.png");
		mStaticRotatedBlockRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "block_jelly_black_rotated.png");
		mStaticSquareBlockRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "block_jelly_black_small.png");
		mSliderBlockRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "block_jelly_green.png");
		gamePauseButton = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "normal_pause.png");
		gameSoundButtonNormal = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "normal_music.png");
		gameSoundButtonMute = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "normal_mute.png");
		gameResetButton = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "normal_reset.png");
		gameInstructionButton = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "instruction.png");
		blocksToRemove = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "blocks_to_remove.png");
		
		try 
        {
             // Uses the same packing and failure handling as the menu atlas: a failed build skips
             // load and is only logged.
             this.gameTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
             this.gameTextureAtlas.load();
        } 
		
        catch (final TextureAtlasBuilderException e)
        {
                Debug.e(e);
        }
	}
	
	/**
	 * Unlike the menu and game loaders this one is public and stands alone, and unloadInstructions
	 * is its partner.
	 */
	public void loadInstructionGraphics()
	{
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		instructionTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 2048, 1024, TextureOptions.NEAREST);
		// Each call to this method creates a new array and a new atlas, replacing whatever the
		// fields held before.
		instructions = new ITextureRegion[4];
		instructions[0] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(instructionTextureAtlas, activity, "instruction1.png");
		instructions[1] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(instructionTextureAtlas, activity, "instruction2.png");
		instructions[2] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(instructionTextureAtlas, activity, "instruction3.png");
		instructions[3] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(instructionTextureAtlas, activity, "instruction4.png");
		instructionBg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(instructionTextureAtlas, activity, "darkBackground.png");
		arrow = BitmapTextureAtlasTextureRegionFactory.createFromAsset(instructionTextureAtlas, activity, "arrow.png");
		nextArrow = BitmapTextureAtlasTextureRegionFactory.createFromAsset(instructionTextureAtlas, activity, "nextArrow.png");
		
		try 
        {
             // The four instruction pages, the backdrop and both arrows all have to fit into one
             // 2048 by 1024 page, or build throws and nothing is uploaded.
             this.instructionTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
             this.instructionTextureAtlas.load();
        } 
		
        catch (final TextureAtlasBuilderException e)
        {
                Debug.e(e);
        }
	}
	
	/**
	 * Loads the same font file at the same size as the menu font but into its own texture, so
	 * gameFont survives unloadMenuScreen unloading menuFont.
	 */
	private void loadGameFonts()
	{
		FontFactory.setAssetBasePath("font/");
		
		final ITexture gameFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.NEAREST);	
		gameFont = FontFactory.createFromAsset(activity.getFontManager(), gameFontTexture, activity.getAssets(), "10CESRG.TTF", 30, true, Color.WHITE);
		gameFont.load();
	}
	
	private void loadGameAudio()
	{
		
	}
	
	/**
	 * Loads five splash images into their own 1024 by 1024 atlas; unloadSplashScreen releases
	 * them.
	 */
	public void loadSplashScreen()
	{
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		splashTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.NEAREST);
		splash_screen = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashTextureAtlas, activity, "menu_bg.png");
		quitButton = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashTextureAtlas, activity, "quit_button.png");
		pressedQuitButton = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashTextureAtlas, activity, "pressed_quit_button.png");
		playButton = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashTextureAtlas, activity, "play_button.png");
		pressedPlayButton = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashTextureAtlas, activity, "pressed_play_button.png");
		try 
        {
             this.splashTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
             this.splashTextureAtlas.load();
        } 
		
        catch (final TextureAtlasBuilderException e)
        {
                Debug.e(e);
        }
	}
	
	/**
	 * splashTextureAtlas must already have been created by loadSplashScreen, or this first call
	 * throws a NullPointerException.
	 */
	public void unloadSplashScreen()
	{
		splashTextureAtlas.unload();
		// The fields are nulled after the unload, so later code that reads a region finds null
		// instead of a region whose texture has been released.
		splash_screen = null;
		quitButton = null;
		pressedQuitButton = null;
		playButton = null;
		pressedPlayButton = null;
	}
	
	public void unloadMenuScreen()
	{
		// This releases the menu page and the menu font but leaves gameFont alone, because
		// gameFont was loaded into its own texture.
		menuTextureAtlas.unload();
		menuBg = null;
		button = null;
		locked_button = null;
		// menuFont is unloaded before the reference is dropped; nulling it first would lose the
		// only handle to its texture.
		menuFont.unload();
		menuFont = null;
	}

	/**
	 * This has to run before any load method, because each loader calls through activity to reach
	 * the texture manager, font manager or assets.
	 */
	public static void prepareManager(Engine engine, MainActivity activity, SmoothCamera camera, VertexBufferObjectManager vbom)
	{
		getInstance().engine = engine;
		getInstance().activity = activity;
		getInstance().camera = camera;
		getInstance().vbom = vbom;
	}
	
	/**
	 * This returns the instance created during class initialisation, so every caller shares the
	 * same fields.
	 */
	public static ResourcesManager getInstance() 
	{
		return INSTANCE;
	}

	public void unloadInstructions() 
	{
		// After this runs, instructions is null, so indexing it throws until
		// loadInstructionGraphics builds a new array.
		instructionTextureAtlas.unload();
		instructions[0] = null;
		instructions[1] = null;
		instructions[2] = null;
		instructions[3] = null;
		instructions = null;
		instructionBg = null;
		arrow = null;
		nextArrow = null;
	}
}

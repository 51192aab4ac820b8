/*
 * Runs an AndEngine live wallpaper that shows a background image with twenty-six image parts laid
 * over it. One randomly chosen part at a time slowly pulses in size, and a touched part briefly
 * zooms. The engine calls onCreateEngineOptions, onCreateResources, onCreateScene and
 * onPopulateScene in that order. The first loads the "settings" preferences and sizes a pixel
 * camera, and the second picks one of two asset folders by screen size and density, then builds
 * the textures and, through drawparts, the sprites. The third hangs the parts on the background
 * and registers them for touch, and the fourth fits the background to the screen and installs it
 * as the scene background. Preference changes rewrite fields such as touch, snowsw, tilegrowspeed
 * and tilegrowamount, which the update handlers read on each update, while tileselect,
 * currenttouchtile, zoomsw and zoomingparts are the state shared between touches, the pulse
 * handler and the zoom handlers.
 */
package com.telnemex.livewallpaper.free;

import android.content.Context;
import android.content.SharedPreferences;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.ui.IGameInterface;

/**
 * Acts as its own preference listener and scene touch listener; since onSceneTouchEvent declines
 * every scene touch, all touch behaviour lives in the onAreaTouched overrides that drawparts gives
 * each part.
 */
public class S5livewallpaper extends BaseLiveWallpaperService implements SharedPreferences.OnSharedPreferenceChangeListener, IOnSceneTouchListener {
	
		static float DESIGN_SCREEN_WIDTH_PIXELS = 800;
		static float DESIGN_SCREEN_HEIGHT_PIXELS = 480;
		
		static float DESIGN_SCREEN_WIDTH_INCHES = 4.472441f;
		static float DESIGN_SCREEN_HEIGHT_INCHES =2.805118f;
		
		static float MIN_WIDTH_PIXELS = 320;
		static float MIN_HEIGHT_PIXELS = 240;
		static float MAX_WIDTH_PIXELS = 1600;
		static float MAX_HEIGHT_PIXELS = 960;
		
		
	  /**
	   * Set in onSurfaceChanged from the surface size: both are 1 for a portrait or square
	   * surface, otherwise they are the height-to-width ratio and its inverse.
	   */
	  private float mRatioX;
	  private float mRatioY;
	  /**
	   * Regions for background1.jpg and marble.png, filled in onCreateResources from whichever
	   * asset folder was chosen there.
	   */
	  protected ITextureRegion backgroundTR1, snowmarbleTR1;
	  /**
	   * Created in onCreateScene, so it is still null while onCreateResources and its call to
	   * drawparts run; drawparts therefore registers touch areas on it only when prefsw is true.
	   */
	  protected Scene mScene;
	  /**
	   * touch comes from the "touch" preference and gates every part's touch zoom; loaded is set
	   * by a preference change that arrives after resources are built; landscape is decided by the
	   * size and density table in onCreateResources and, when true, selects the larger asset set.
	   */
	  boolean touch=true, loaded, landscape;
	  /**
	   * From the "snow" preference; while true, each update of a running touch zoom shifts the
	   * background sprite's colour.
	   */
	  boolean snowsw=true;
	  boolean bulb1enable, touchsw;
	 
	 /**
	  * Built in onCreateEngineOptions with the screen's pixel size and handed to the engine
	  * options.
	  */
	 Camera cam;
	 /**
	  * Snow settings written by the "snowspeed" preference. These initializers equal that
	  * preference's case 2, but onCreateEngineOptions applies the preference before anything reads
	  * them, and a missing key reads as "1", which gives 10, 50 and 0.5 instead.
	  */
	 float snowspd=1;
	 float psnowspeedmax = 100;
	 float psnowspeedmin = 25;
	 /**
	  * False until onCreateResources finishes and true from then on; drawparts uses it to skip
	  * attaching parts before the scene exists, and onSharedPreferenceChanged uses it to set
	  * loaded only for changes made after resource loading.
	  */
	 boolean prefsw=false;
	 /**
	  * Set true by a part's touch just before zoomthispart is called and cleared when any touch
	  * zoom ends, so this one flag is shared by every zoom that is running.
	  */
	 boolean zoomsw;
	 /** The parts whose touch zoom is running, so that each runs one zoom at a time. */
	 final java.util.Set<Sprite> zoomingparts = new java.util.HashSet<Sprite>();
	 /**
	  * Wraps the background sprite as the scene's background in onPopulateScene, so the background
	  * and the parts attached to it are drawn as the backdrop rather than as a child of the scene.
	  */
	 SpriteBackground backgroundsprite;
	 /**
	  * One buildable atlas per image file; onCreateResources gives each fixed dimensions that
	  * depend on the asset folder and packs that single image into it with no spacing or padding.
	  */
	 protected BuildableBitmapTextureAtlas background1Atlas, snowmarbleAtlas;
	 protected BuildableBitmapTextureAtlas part1Atlas, part2Atlas, part3Atlas, part4Atlas, part5Atlas, part6Atlas,
		   part7Atlas, part8Atlas, part9Atlas, part10Atlas, part11Atlas, part12Atlas, part13Atlas, part14Atlas,
		   part15Atlas, part16Atlas, part17Atlas, part18Atlas, part19Atlas, part20Atlas, part21Atlas, part22Atlas,
		   part23Atlas, part24Atlas, part25Atlas, part26Atlas;
	 /**
	  * Regions for part1.png to part26.png; drawparts builds the part sprites from them and reads
	  * part1TR's width and height to place part1.
	  */
	 protected ITextureRegion part1TR, part2TR, part3TR, part4TR, part5TR, part6TR, part7TR, part8TR,
		   part9TR, part10TR, part11TR, part12TR, part13TR, part14TR, part15TR, part16TR, part17TR, part18TR,
		   part19TR, part20TR, part21TR, part22TR, part23TR, part24TR, part25TR, part26TR;
	 /**
	  * Set in onPopulateScene from the "bulb1select" preference string.
	  */
	 int backgroundno=1;
	 /**
	  * Current pulse scale of each part, from 1 up to the first step at or above tilegrowamount;
	  * the pulse handler writes it to the sprite before stepping it and sets it back to 1 when a
	  * pulse ends.
	  */
	 float part1scale=1, part2scale=1, part3scale=1, part4scale=1, part5scale=1, part6scale=1,
		   part7scale=1, part8scale=1, part9scale=1, part10scale=1, part11scale=1, part12scale=1,
		   part13scale=1, part14scale=1, part15scale=1, part16scale=1, part17scale=1, part18scale=1,
		   part19scale=1, part20scale=1, part21scale=1, part22scale=1, part23scale=1, part24scale=1,
		   part25scale=1, part26scale=1;
	 /**
	  * Pulse direction of each part, true while growing and false while shrinking. They start
	  * false, so the first time a part is selected its scale steps below 1 on the first update, is
	  * reset to 1 and passes the selection on with no visible pulse; later selections of that part
	  * grow first.
	  */
	 boolean part1sw, part2sw, part3sw, part4sw, part5sw, part6sw, part7sw, part8sw,
		   part9sw, part10sw, part11sw, part12sw, part13sw, part14sw, part15sw, part16sw, part17sw, part18sw,
		   part19sw, part20sw, part21sw, part22sw, part23sw, part24sw, part25sw, part26sw;
		   
		   
	    /**
	     * The "settings" preferences, opened and listened to in onCreateEngineOptions and read
	     * again in onPopulateScene.
	     */
	    private SharedPreferences prefs;	
	    /**
	     * Copied from the display metrics in onCreateEngineOptions; screenwidth and screenheight
	     * hold the same pixel sizes as actualScreenWidthPixels and actualScreenHeightPixels, and
	     * the asset-set choice compares them.
	     */
	    float xdpi, ydpi,screenwidth, screenheight;
	    public float actualScreenWidthPixels, actualScreenHeightPixels, cameraWidth, cameraHeight;
	    /**
	     * Built in onCreateResources and centred on the screen. The parts are its children, so
	     * their positions are in its unscaled local coordinates and the screen-fit scale set on it
	     * in onPopulateScene carries over to them.
	     */
	    Sprite background;
	    /**
	     * Created in drawparts as anonymous Sprite subclasses whose onAreaTouched starts a touch
	     * zoom; onCreateScene attaches them to background and registers them as touch areas.
	     */
	    protected Sprite part1, part2, part3, part4, part5, part6, part7, part8, part9, part10, part11, part12, part13, part14, part15, part16, part17,part18, 
	 part19,part20,part21, part22, part23, part24, part25, part26;
	    /**
	     * currenttouchtile is 0 at start, the touched part's number from 1 to 26 after a touch,
	     * and 50 once a zoom ends; changetileselect compares it with a case index, which is the
	     * part number minus one. tileselect is the pulse handler's case index from 0 to 25;
	     * starting at 1 makes part2 the first part selected.
	     */
	    int currenttouchtile=0, tileselect=1;
	    /**
	     * Scale added or removed per engine update during a pulse, set from the "santaspeed"
	     * preference.
	     */
	    float tilegrowspeed=0.003f;
	    /**
	     * Scale at which a pulse turns back, set from the "santatime" preference; with a step of
	     * 0.003 and a peak of 1.3 a pulse takes about 100 updates up and 100 down.
	     */
	    float tilegrowamount =1.3f;
	    /**
	     * An empty entity that onPopulateScene creates and attaches to the scene.
	     */
	    Entity backgroundEntity;
	    /**
	     * Android's densityDpi bucket; with the screen size it decides between the gfx/p240/ and
	     * gfx/p320/ assets in onCreateResources.
	     */
	    int dpi;
	
	/**
	 * First step of the engine lifecycle: loads the preferences, records display metrics for
	 * onCreateResources and returns options whose camera has exactly the screen's pixel size.
	 */
	public EngineOptions onCreateEngineOptions() {
		
		prefs =  getSharedPreferences("settings", Context.MODE_PRIVATE);
		prefs.registerOnSharedPreferenceChangeListener(this);
		// The listener reads every setting whatever key it is given, so this call with a null key
		// loads all initial values before any resource or scene exists; prefsw is still false
		// here, so loaded is left unchanged.
		onSharedPreferenceChanged(prefs, null);

		// xdpi and ydpi are the measured physical densities, while densityDpi is the generalized
		// bucket that the asset choice uses.
		ydpi = getResources().getDisplayMetrics().ydpi;
	     xdpi =getResources().getDisplayMetrics().xdpi;
	     dpi =getResources().getDisplayMetrics().densityDpi;
		// The camera, the background position and the scale factors below are all in screen
		// pixels, with one scene unit per pixel.
		actualScreenWidthPixels = getResources().getDisplayMetrics().widthPixels;
		actualScreenHeightPixels = getResources().getDisplayMetrics().heightPixels;

		screenwidth =getResources().getDisplayMetrics().widthPixels;
		screenheight =getResources().getDisplayMetrics().heightPixels;

		// Spans 0 to the screen width and 0 to the screen height, so the screen centre used for
		// the background and the scene anchor is half of each.
		cam = new Camera(0, 0, actualScreenWidthPixels ,actualScreenHeightPixels);
		
// The first argument asks for full screen; PORTRAIT_SENSOR keeps a portrait layout that follows
// the device sensor, and FillResolutionPolicy stretches the camera over the whole surface.
final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_SENSOR, new FillResolutionPolicy(),cam );
		
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		// turn on dithering
		engineOptions.getRenderOptions().setDithering(true);
		engineOptions.getRenderOptions().getConfigChooserOptions().setRequestedMultiSampling(true);
		return engineOptions;

	}
	
	/**
	 * Decides the landscape flag from a table of screen sizes and density ranges, then loads one
	 * of two asset sets. Each condition tests both orders of width and height, and since && binds
	 * tighter than ||, the form (a && b || c && d) means either orientation matches. For 480x854
	 * at dpi 240 no branch matches, so landscape is false and gfx/p240/ is used. For 720x1280 at
	 * dpi 240 the third branch matches (1280 > 1100, 720 < 2000, 200 < 240 < 250), so gfx/p320/ is
	 * used.
	 */
	public void onCreateResources(IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) {	
//check landscape
	        
	      if ((screenwidth > 470 && screenheight < 820 || screenheight > 470 && screenwidth < 820) && dpi < 140) {
		      // The density bounds in the range branches are strict, so a density of exactly 140
		      // or 200, anything from 250 to 280, or 320 and above matches none of them and can
		      // only match the exact-size branches further down.
		      landscape = true;
		      } else if ((screenwidth > 590 && screenheight < 1500 || screenheight > 590 && screenwidth < 1500) && dpi < 200 && dpi > 140) {
			      landscape = true;
		      } else if ((screenwidth > 1100 && screenheight < 2000 || screenheight > 1100 && screenwidth < 2000) && dpi < 250 && dpi > 200) {
			      landscape = true;
		      } else if ((screenwidth > 1500 && screenheight < 2700 || screenheight > 1500 && screenwidth < 2700) && dpi < 320 && dpi > 280) {
			      landscape = true;
		      } else if ((screenwidth == 800.0f && screenheight == 1280.0f|| screenwidth == 1280.0f && screenheight == 800.0f) && dpi < 250) {
			      // From here on each branch matches one exact pair of sizes, in either order,
			      // below a density limit; the pixel sizes are compared as floats, so they must
			      // equal these values exactly.
			      landscape = true;
		      } else if ((screenwidth == 600.0f && screenheight == 1024.0f|| screenwidth == 1024.0f && screenheight == 600.0f) &&  dpi < 200){
			      landscape = true;
		      } else if ((screenwidth == 768.0f && screenheight == 1024.0f|| screenwidth == 1024.0f && screenheight == 768.0f) && dpi < 200) {
			      landscape = true;
		      } else if ((screenwidth == 1600.0f && screenheight == 2560.0f|| screenwidth == 2560.0f && screenheight == 1600.0f) && dpi < 315) {
			      landscape = true;
		      } else if ((screenwidth == 1200.0f && screenheight == 1920.0f|| screenwidth == 1920.0f && screenheight == 1200.0f) && dpi < 350) {
			      landscape = true;
		      } else if ((screenwidth == 1080.0f && screenheight == 1920.0f|| screenwidth == 1920.0f && screenheight == 1080.0f) && dpi < 220) {
			      landscape = true;
		      } else if ((screenwidth == 480.0f && screenheight == 800.0f|| screenwidth == 800.0f && screenheight == 480.0f) &&  dpi < 150){
			      landscape = true;
		      }else {
	             // Any size and density outside the table leave landscape false; with dpi 300 or
	             // more the p320 set is still chosen below.
	             landscape = false;
	             }
	
	      // The else branch's condition is the exact negation of this one, so exactly one of the
	      // two asset sets is loaded.
	      if (dpi < 300 && landscape==false){
	    	  // The factory's asset base path is static, so every createFromAsset call after this
	    	  // reads from the folder set here until it is set again.
	    	  BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/p240/");	
	  			part1Atlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 60, 67, TextureOptions.BILINEAR);
	  			// createFromAsset adds the image as a source of the atlas and returns its region;
	  			// the region gets its place only when build runs, so this call must come before
	  			// build, and load must come after build to send the packed texture to the GPU.
	  			part1TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(part1Atlas, this, "part1.png");
	  			
	  			try {
	  				// The black pawn builder with zero border spacing, source spacing and padding
	  				// lets an image exactly as large as the atlas fit at its origin.
	  				part1Atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
	  				part1Atlas.load();
	  			} catch (TextureAtlasBuilderException e) {
	  				// A failed build is only printed: load is skipped because build threw first,
	  				// and the method carries on, so the sprites for that region are still created.
	  				e.printStackTrace();
	  			}
	  			part2Atlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 150, 73, TextureOptions.BILINEAR);
	  			part2TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(part2Atlas, this, "part2.png");
	  			
	  			try {
	  				part2Atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
	  				part2Atlas.load();
	  			} catch (TextureAtlasBuilderException e) {
	  				e.printStackTrace();
	  			}
	  			part3Atlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 103, 89, TextureOptions.BILINEAR);
	  			part3TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(part3Atlas, this, "part3.png");
	  			
	  			try {
	  				part3Atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
	  				part3Atlas.load();
	  			} catch (TextureAtlasBuilderException e) {
	  				e.printStackTrace();
	  			}
	  			part4Atlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 104, 190, TextureOptions.BILINEAR);
	  			part4TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(part4Atlas, this, "part4.png");
	  			
	  			try {
	  				part4Atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
	  				part4Atlas.load();
	  			} catch (TextureAtlasBuilderException e) {
	  				e.printStackTrace();
	  			}
	  			part5Atlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 102, 124, TextureOptions.BILINEAR);
	  			part5TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(part5Atlas, this, "part5.png");
	  			
	  			try {
	  				part5Atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
	  				part5Atlas.load();
	  			} catch (TextureAtlasBuilderException e) {
	  				e.printStackTrace();
	  			}
	  			part6Atlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 100, 105, TextureOptions.BILINEAR);
	  			part6TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(part6Atlas, this, "part6.png");
	  			
	  			try {
	  				part6Atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
	  				part6Atlas.load();
	  			} catch (TextureAtlasBuilderException e) {
	  				e.printStackTrace();
	  			}
	  			part7Atlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 146, 106, TextureOptions.BILINEAR);
	  			part7TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(part7Atlas, this, "part7.png");
	  			
	  			try {
	  				part7Atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
	  				part7Atlas.load();
	  			} catch (TextureAtlasBuilderException e) {
	  				e.printStackTrace();
	  			}
	  			
	  			part8Atlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 73, 80, TextureOptions.BILINEAR);
	  			part8TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(part8Atlas, this, "part8.png");
	  			
	  			try {
	  				part8Atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
	  				part8Atlas.load();
	  			} catch (TextureAtlasBuilderException e) {
	  				e.printStackTrace();
	  			}
	  			part9Atlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 98, 83, TextureOptions.BILINEAR);
	  			part9TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(part9Atlas, this, "part9.png");
	  			
	  			try {
	  				part9Atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
	  				part9Atlas.load();
	  			} catch (TextureAtlasBuilderException e) {
	  				e.printStackTrace();
	  			}
	  			
	  			part10Atlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 140, 44, TextureOptions.BILINEAR);
	  			part10TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(part10Atlas, this, "part10.png");
	  			
	  			try {
	  				part10Atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
	  				part10Atlas.load();
	  			} catch (TextureAtlasBuilderException e) {
	  				e.printStackTrace();
	  			}
	  			
	  			part11Atlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 116, 113, TextureOptions.BILINEAR);
	  			part11TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(part11Atlas, this, "part11.png");
	  			
	  			try {
	  				part11Atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
	  				part11Atlas.load();
	  			} catch (TextureAtlasBuilderException e) {
	  				e.printStackTrace();
	  			}
	  			
	  			part12Atlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 42, 110, TextureOptions.BILINEAR);
	  			part12TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(part12Atlas, this, "part12.png");
	  			
	  			try {
	  				part12Atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
	  				part12Atlas.load();
	  			} catch (TextureAtlasBuilderException e) {
	  				e.printStackTrace();
	  			}
	  			
	  			part13Atlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 158, 82, TextureOptions.BILINEAR);
	  			part13TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(part13Atlas, this, "part13.png");
	  			
	  			try {
	  				part13Atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
	  				part13Atlas.load();
	  			} catch (TextureAtlasBuilderException e) {
	  				e.printStackTrace();
	  			}
	  			
	  			part14Atlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 196, 169, TextureOptions.BILINEAR);
	  			part14TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(part14Atlas, this, "part14.png");
	  			
	  			try {
	  				part14Atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
	  				part14Atlas.load();
	  			} catch (TextureAtlasBuilderException e) {
	  				e.printStackTrace();
	  			}
	  			part15Atlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 145, 47, TextureOptions.BILINEAR);
	  			part15TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(part15Atlas, this, "part15.png");
	  			
	  			try {
	  				part15Atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
	  				part15Atlas.load();
	  			} catch (TextureAtlasBuilderException e) {
	  				e.printStackTrace();
	  			}
	  			
	  			part16Atlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 184, 96, TextureOptions.BILINEAR);
	  			part16TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(part16Atlas, this, "part16.png");
	  			
	  			try {
	  				part16Atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
	  				part16Atlas.load();
	  			} catch (TextureAtlasBuilderException e) {
	  				e.printStackTrace();
	  			}
	  			
	  			
	  			part17Atlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 74, 192, TextureOptions.BILINEAR);
	  			part17TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(part17Atlas, this, "part17.png");
	  			
	  			try {
	  				part17Atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
	  				part17Atlas.load();
	  			} catch (TextureAtlasBuilderException e) {
	  				e.printStackTrace();
	  			}
	  			
	  			part18Atlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 123, 184, TextureOptions.BILINEAR);
	  			part18TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(part18Atlas, this, "part18.png");
	  			
	  			try {
	  				part18Atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
	  				part18Atlas.load();
	  			} catch (TextureAtlasBuilderException e) {
	  				e.printStackTrace();
	  			}
	  			
	  			
	  			part19Atlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 101, 155, TextureOptions.BILINEAR);
	  			part19TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(part19Atlas, this, "part19.png");
	  			
	  			try {
	  				part19Atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
	  				part19Atlas.load();
	  			} catch (TextureAtlasBuilderException e) {
	  				e.printStackTrace();
	  			}
	  			part20Atlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 104, 121, TextureOptions.BILINEAR);
	  			part20TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(part20Atlas, this, "part20.png");
	  			
	  			try {
	  				part20Atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
	  				part20Atlas.load();
	  			} catch (TextureAtlasBuilderException e) {
	  				e.printStackTrace();
	  			}
	  			part21Atlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 57, 153, TextureOptions.BILINEAR);
	  			part21TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(part21Atlas, this, "part21.png");
	  			
	  			try {
	  				part21Atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
	  				part21Atlas.load();
	  			} catch (TextureAtlasBuilderException e) {
	  				e.printStackTrace();
	  			}
	  			part22Atlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 105, 98, TextureOptions.BILINEAR);
	  			part22TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(part22Atlas, this, "part22.png");
	  			
	  			try {
	  				part22Atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
	  				part22Atlas.load();
	  			} catch (TextureAtlasBuilderException e) {
	  				e.printStackTrace();
	  			}
	  			part23Atlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 216, 131, TextureOptions.BILINEAR);
	  			part23TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(part23Atlas, this, "part23.png");
	  			
	  			try {
	  				part23Atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
	  				part23Atlas.load();
	  			} catch (TextureAtlasBuilderException e) {
	  				e.printStackTrace();
	  			}
	  			part24Atlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 160, 161, TextureOptions.BILINEAR);
	  			part24TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(part24Atlas, this, "part24.png");
	  			
	  			try {
	  				part24Atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
	  				part24Atlas.load();
	  			} catch (TextureAtlasBuilderException e) {
	  				e.printStackTrace();
	  			}
	  			part25Atlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 157, 87, TextureOptions.BILINEAR);
	  			part25TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(part25Atlas, this, "part25.png");
	  			
	  			try {
	  				part25Atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
	  				part25Atlas.load();
	  			} catch (TextureAtlasBuilderException e) {
	  				e.printStackTrace();
	  			}
	  			part26Atlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 98, 118, TextureOptions.BILINEAR);
	  			part26TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(part26Atlas, this, "part26.png");
	  					
	  					
	  			try {
	  				part26Atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
	  				part26Atlas.load();
	  			} catch (TextureAtlasBuilderException e) {
	  				e.printStackTrace();
	  			}
	  			// The background and marble atlases use the constructor without TextureOptions,
	  			// unlike the BILINEAR part atlases; the p320 background atlas of 720x1280 is 1.5
	  			// times this 480x853 one.
	  			background1Atlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 480, 853);
	  			backgroundTR1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(background1Atlas, this, "background1.jpg");
	  			try {
	  				background1Atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
	  				background1Atlas.load();
	  			} catch (TextureAtlasBuilderException e) {
	  				e.printStackTrace();
	  			}
	  			
	  			// Centred on the camera; its size is the loaded image's size until onPopulateScene
	  			// scales it to fill the screen.
	  			background = new Sprite(actualScreenWidthPixels/2, actualScreenHeightPixels/2, backgroundTR1, this.getVertexBufferObjectManager());
	  			
	  			// The marble atlas is 33x33 in this set and 50x50 in the p320 set.
	  			snowmarbleAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(),33, 33);
	  			snowmarbleTR1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(snowmarbleAtlas, this, "marble.png");
	  			try {
	  				snowmarbleAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
	  				snowmarbleAtlas.load();
	  			} catch (TextureAtlasBuilderException e) {
	  				e.printStackTrace();
	  			}
	  			// drawparts needs background and the part regions, so it runs only after they are
	  			// built; mScene is still null and prefsw still false here, so the parts are
	  			// created but not attached.
	  			drawparts();
	      }else if (dpi >= 300 ||  landscape==true){
	  			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/p320/");	
	  			  				  			// Same sequence as the p240 branch with atlases about
	  			  				  			// 1.5 times as large, for example 60x67 there and
	  			  				  			// 90x100 here for part1.
	  			  				  			part1Atlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 90, 100, TextureOptions.BILINEAR);
	  			  			part1TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(part1Atlas, this, "part1.png");
	  			  			
	  			  			try {
	  			  				part1Atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
	  			  				part1Atlas.load();
	  			  			} catch (TextureAtlasBuilderException e) {
	  			  				e.printStackTrace();
	  			  			}
	  			  			part2Atlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 225, 110, TextureOptions.BILINEAR);
	  			  			part2TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(part2Atlas, this, "part2.png");
	  			  			
	  			  			try {
	  			  				part2Atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
	  			  				part2Atlas.load();
	  			  			} catch (TextureAtlasBuilderException e) {
	  			  				e.printStackTrace();
	  			  			}
	  			  			part3Atlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 155, 134, TextureOptions.BILINEAR);
	  			  			part3TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(part3Atlas, this, "part3.png");
	  			  			
	  			  			try {
	  			  				part3Atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
	  			  				part3Atlas.load();
	  			  			} catch (TextureAtlasBuilderException e) {
	  			  				e.printStackTrace();
	  			  			}
	  			  			part4Atlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 156, 285, TextureOptions.BILINEAR);
	  			  			part4TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(part4Atlas, this, "part4.png");
	  			  			
	  			  			try {
	  			  				part4Atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
	  			  				part4Atlas.load();
	  			  			} catch (TextureAtlasBuilderException e) {
	  			  				e.printStackTrace();
	  			  			}
	  			  			part5Atlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 153, 186, TextureOptions.BILINEAR);
	  			  			part5TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(part5Atlas, this, "part5.png");
	  			  			
	  			  			try {
	  			  				part5Atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
	  			  				part5Atlas.load();
	  			  			} catch (TextureAtlasBuilderException e) {
	  			  				e.printStackTrace();
	  			  			}
	  			  			part6Atlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 151, 158, TextureOptions.BILINEAR);
	  			  			part6TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(part6Atlas, this, "part6.png");
	  			  			
	  			  			try {
	  			  				part6Atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
	  			  				part6Atlas.load();
	  			  			} catch (TextureAtlasBuilderException e) {
	  			  				e.printStackTrace();
	  			  			}
	  			  			part7Atlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 220, 160, TextureOptions.BILINEAR);
	  			  			part7TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(part7Atlas, this, "part7.png");
	  			  			
	  			  			try {
	  			  				part7Atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
	  			  				part7Atlas.load();
	  			  			} catch (TextureAtlasBuilderException e) {
	  			  				e.printStackTrace();
	  			  			}
	  			  			
	  			  			part8Atlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 110, 120, TextureOptions.BILINEAR);
	  			  			part8TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(part8Atlas, this, "part8.png");
	  			  			
	  			  			try {
	  			  				part8Atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
	  			  				part8Atlas.load();
	  			  			} catch (TextureAtlasBuilderException e) {
	  			  				e.printStackTrace();
	  			  			}
	  			  			part9Atlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 148, 126, TextureOptions.BILINEAR);
	  			  			part9TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(part9Atlas, this, "part9.png");
	  			  			
	  			  			try {
	  			  				part9Atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
	  			  				part9Atlas.load();
	  			  			} catch (TextureAtlasBuilderException e) {
	  			  				e.printStackTrace();
	  			  			}
	  			  			
	  			  			part10Atlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 210, 66, TextureOptions.BILINEAR);
	  			  			part10TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(part10Atlas, this, "part10.png");
	  			  			
	  			  			try {
	  			  				part10Atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
	  			  				part10Atlas.load();
	  			  			} catch (TextureAtlasBuilderException e) {
	  			  				e.printStackTrace();
	  			  			}
	  			  			
	  			  			part11Atlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 174, 170, TextureOptions.BILINEAR);
	  			  			part11TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(part11Atlas, this, "part11.png");
	  			  			
	  			  			try {
	  			  				part11Atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
	  			  				part11Atlas.load();
	  			  			} catch (TextureAtlasBuilderException e) {
	  			  				e.printStackTrace();
	  			  			}
	  			  			
	  			  			part12Atlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 64, 167, TextureOptions.BILINEAR);
	  			  			part12TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(part12Atlas, this, "part12.png");
	  			  			
	  			  			try {
	  			  				part12Atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
	  			  				part12Atlas.load();
	  			  			} catch (TextureAtlasBuilderException e) {
	  			  				e.printStackTrace();
	  			  			}
	  			  			
	  			  			part13Atlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 238, 123, TextureOptions.BILINEAR);
	  			  			part13TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(part13Atlas, this, "part13.png");
	  			  			
	  			  			try {
	  			  				part13Atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
	  			  				part13Atlas.load();
	  			  			} catch (TextureAtlasBuilderException e) {
	  			  				e.printStackTrace();
	  			  			}
	  			  			
	  			  			part14Atlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 294, 254, TextureOptions.BILINEAR);
	  			  			part14TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(part14Atlas, this, "part14.png");
	  			  			
	  			  			try {
	  			  				part14Atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
	  			  				part14Atlas.load();
	  			  			} catch (TextureAtlasBuilderException e) {
	  			  				e.printStackTrace();
	  			  			}
	  			  			part15Atlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 218, 71, TextureOptions.BILINEAR);
	  			  			part15TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(part15Atlas, this, "part15.png");
	  			  			
	  			  			try {
	  			  				part15Atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
	  			  				part15Atlas.load();
	  			  			} catch (TextureAtlasBuilderException e) {
	  			  				e.printStackTrace();
	  			  			}
	  			  			
	  			  			part16Atlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 277, 145, TextureOptions.BILINEAR);
	  			  			part16TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(part16Atlas, this, "part16.png");
	  			  			
	  			  			try {
	  			  				part16Atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
	  			  				part16Atlas.load();
	  			  			} catch (TextureAtlasBuilderException e) {
	  			  				e.printStackTrace();
	  			  			}
	  			  			
	  			  			
	  			  			part17Atlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 112, 291, TextureOptions.BILINEAR);
	  			  			part17TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(part17Atlas, this, "part17.png");
	  			  			
	  			  			try {
	  			  				part17Atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
	  			  				part17Atlas.load();
	  			  			} catch (TextureAtlasBuilderException e) {
	  			  				e.printStackTrace();
	  			  			}
	  			  			
	  			  			part18Atlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 185, 276, TextureOptions.BILINEAR);
	  			  			part18TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(part18Atlas, this, "part18.png");
	  			  			
	  			  			try {
	  			  				part18Atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
	  			  				part18Atlas.load();
	  			  			} catch (TextureAtlasBuilderException e) {
	  			  				e.printStackTrace();
	  			  			}
	  			  			
	  			  			
	  			  			part19Atlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 152, 233, TextureOptions.BILINEAR);
	  			  			part19TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(part19Atlas, this, "part19.png");
	  			  			
	  			  			try {
	  			  				part19Atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
	  			  				part19Atlas.load();
	  			  			} catch (TextureAtlasBuilderException e) {
	  			  				e.printStackTrace();
	  			  			}
	  			  			part20Atlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 156, 181, TextureOptions.BILINEAR);
	  			  			part20TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(part20Atlas, this, "part20.png");
	  			  			
	  			  			try {
	  			  				part20Atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
	  			  				part20Atlas.load();
	  			  			} catch (TextureAtlasBuilderException e) {
	  			  				e.printStackTrace();
	  			  			}
	  			  			part21Atlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 86, 231, TextureOptions.BILINEAR);
	  			  			part21TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(part21Atlas, this, "part21.png");
	  			  			
	  			  			try {
	  			  				part21Atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
	  			  				part21Atlas.load();
	  			  			} catch (TextureAtlasBuilderException e) {
	  			  				e.printStackTrace();
	  			  			}
	  			  			part22Atlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 158, 148, TextureOptions.BILINEAR);
	  			  			part22TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(part22Atlas, this, "part22.png");
	  			  			
	  			  			try {
	  			  				part22Atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
	  			  				part22Atlas.load();
	  			  			} catch (TextureAtlasBuilderException e) {
	  			  				e.printStackTrace();
	  			  			}
	  			  			part23Atlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 325, 197, TextureOptions.BILINEAR);
	  			  			part23TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(part23Atlas, this, "part23.png");
	  			  			
	  			  			try {
	  			  				part23Atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
	  			  				part23Atlas.load();
	  			  			} catch (TextureAtlasBuilderException e) {
	  			  				e.printStackTrace();
	  			  			}
	  			  			part24Atlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 240, 241, TextureOptions.BILINEAR);
	  			  			part24TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(part24Atlas, this, "part24.png");
	  			  			
	  			  			try {
	  			  				part24Atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
	  			  				part24Atlas.load();
	  			  			} catch (TextureAtlasBuilderException e) {
	  			  				e.printStackTrace();
	  			  			}
	  			  			part25Atlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 236, 131, TextureOptions.BILINEAR);
	  			  			part25TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(part25Atlas, this, "part25.png");
	  			  			
	  			  			try {
	  			  				part25Atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
	  			  				part25Atlas.load();
	  			  			} catch (TextureAtlasBuilderException e) {
	  			  				e.printStackTrace();
	  			  			}
	  			  			part26Atlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 148, 178, TextureOptions.BILINEAR);
	  			  			part26TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(part26Atlas, this, "part26.png");
	  			  					
	  			  			try {
	  			  				part26Atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
	  			  				part26Atlas.load();
	  			  			} catch (TextureAtlasBuilderException e) {
	  			  				e.printStackTrace();
	  			  			}
    		  
	  					background1Atlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 720, 1280);
	  					backgroundTR1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(background1Atlas, this, "background1.jpg");
      
	  					try {
	  						background1Atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
	  						background1Atlas.load();
	  					} catch (TextureAtlasBuilderException e) {
	  						e.printStackTrace();
	  					}
    		  
	  					background = new Sprite(actualScreenWidthPixels/2, actualScreenHeightPixels/2, backgroundTR1, this.getVertexBufferObjectManager());    		  

	  					// Runs before the marble atlas in this branch, unlike the p240 branch;
	  					// drawparts does not read snowmarbleTR1, so the order makes no difference
	  					// to it.
	  					drawparts();


	  					snowmarbleAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(),50, 50);
	  					snowmarbleTR1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(snowmarbleAtlas, this, "marble.png");
      
	  					try {
	  						snowmarbleAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
	  						snowmarbleAtlas.load();
	  					} catch (TextureAtlasBuilderException e) {
	  						e.printStackTrace();
	  					}

	  		    }
			// Set after both branches, so later calls to drawparts attach and register parts at
			// once and later preference changes set loaded.
			prefsw=true;
		
		

		// Tells the engine the resources are ready, which lets it move on to onCreateScene.
		pOnCreateResourcesCallback.onCreateResourcesFinished();

	}

	/**
	 * Wires the sprites that drawparts created into a new scene; it relies on onCreateResources
	 * having already built background and all twenty-six parts, since they are attached and
	 * registered here.
	 */
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) {

		mScene = new Scene();
		// The scene-level listener returns false, so a touch that misses every part has no effect.
		mScene.setOnSceneTouchListener(this);

		// The parts become children of background rather than of the scene, so they are drawn with
		// it inside the SpriteBackground and take on its screen-fit scale.
		background.attachChild(part1);
		background.attachChild(part2);
		background.attachChild(part3);
		background.attachChild(part4);
		background.attachChild(part5);
		background.attachChild(part6);
		background.attachChild(part7);
		background.attachChild(part8);
		background.attachChild(part9);
		background.attachChild(part10);
		background.attachChild(part11);
		background.attachChild(part12);
		background.attachChild(part13);
		background.attachChild(part14);
		background.attachChild(part15);
		background.attachChild(part16);
		background.attachChild(part17);
		background.attachChild(part18);
		background.attachChild(part19);
		background.attachChild(part20);
		background.attachChild(part21);
		background.attachChild(part22);
		background.attachChild(part23);
		background.attachChild(part24);	
		background.attachChild(part25);
		background.attachChild(part26);


		// Registering makes the scene hit-test each touch against these sprites and call their
		// onAreaTouched; the test goes through each part's full transform, which includes
		// background's scale.
		mScene.registerTouchArea(part1);
		mScene.registerTouchArea(part2);
		mScene.registerTouchArea(part3);
		mScene.registerTouchArea(part4);
		mScene.registerTouchArea(part5);
		mScene.registerTouchArea(part6);
		mScene.registerTouchArea(part7);
		mScene.registerTouchArea(part8);
		mScene.registerTouchArea(part9);
		mScene.registerTouchArea(part10);
		mScene.registerTouchArea(part11);
		mScene.registerTouchArea(part12);
		mScene.registerTouchArea(part13);
		mScene.registerTouchArea(part14);
		mScene.registerTouchArea(part15);
		mScene.registerTouchArea(part16);
		mScene.registerTouchArea(part17);
		mScene.registerTouchArea(part18);
		mScene.registerTouchArea(part19);
		mScene.registerTouchArea(part20);
		mScene.registerTouchArea(part21);
		mScene.registerTouchArea(part22);
		mScene.registerTouchArea(part23);
		mScene.registerTouchArea(part24);	
		mScene.registerTouchArea(part25);
		mScene.registerTouchArea(part26);

		
		
		// Hands the scene to the engine, which then calls onPopulateScene with it.
		pOnCreateSceneCallback.onCreateSceneFinished(this.mScene);
	}


	/**
	 * Completes setup once the scene exists: reads the chosen background number, fits background
	 * to the screen and installs it, with its parts, as the scene's background.
	 */
	public void onPopulateScene(Scene scene, IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) {	

		// A missing key gives "1"; a stored string that is not a decimal integer makes
		// Integer.valueOf throw NumberFormatException.
		String bulb1selects = prefs.getString("bulb1select", "1");
		backgroundno=Integer.valueOf(bulb1selects);
	
		backgroundEntity= new Entity();

		// Scales x and y separately, so the aspect ratio may change: a 480x853 background on a
		// 720x1280 screen gets 1.5 and about 1.5006, and on a 1080x1920 screen it gets 2.25 and
		// about 2.251.
		background.setScale(actualScreenWidthPixels/background.getWidth(), actualScreenHeightPixels/background.getHeight());
			// The 0, 0, 0 clear colour is black, and the sprite is drawn over it.
			backgroundsprite = new SpriteBackground(0, 0, 0, background);
						
			// Turns on the move binding that the guard in zoomthispart is written for.
			mScene.setTouchAreaBindingOnActionMoveEnabled(true);
			// Anchors the scene at the screen centre, the same point where background is placed.
			mScene.setAnchorCenter(actualScreenWidthPixels/2, actualScreenHeightPixels/2);
			mScene.setBackground(backgroundsprite);
			mScene.setBackgroundEnabled(true);
			mScene.attachChild(backgroundEntity);
		pOnPopulateSceneCallback.onPopulateSceneFinished();

	}

	@Override
	protected synchronized void onResume() {
		 super.onResume();
	}

	/**
	 * Stores the ratios, then passes the new size to the base class. For a 1280x720 surface
	 * mRatioX is 720 / 1280 = 0.5625 and mRatioY is about 1.778; for 720x1280 both are 1.
	 */
	@Override
	public void onSurfaceChanged(GLState pGLState, final int pWidth, final int pHeight) {
		//normalize Ratio...    
		if (pWidth > pHeight){
			this.mRatioX = (float) pHeight / pWidth;
			this.mRatioY = (float) pWidth / pHeight;
		}else{
			this.mRatioX = 1;
			this.mRatioY = 1;      
		}   
		super.onSurfaceChanged(pGLState, pWidth, pHeight);
	}

	/**
	 * Rereads every setting on each call, whatever key changed, so one change reapplies them all.
	 * A setting string outside 1 to 3 leaves its fields as they were, and a string that is not a
	 * number makes Integer.valueOf throw NumberFormatException.
	 */
	@Override
	// Detect Preference change
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {

		touch = sharedPreferences.getBoolean("touch", true);
		snowsw = sharedPreferences.getBoolean("snow", true);
		String santatimes = sharedPreferences.getString("santatime", "1");
		int  santatime = Integer.valueOf(santatimes);
		// With a peak of 1.3, 1.7 or 2.2 and a step of 0.003, a pulse climbs for about 100, 233 or
		// 400 updates.
		switch(santatime){
		case 1:
			tilegrowamount = 1.3f;
			break;
		case 2:
			tilegrowamount = 1.7f;
			break;
		case 3:
			tilegrowamount = 2.2f;
			break;
		}
		
		santatimes = sharedPreferences.getString("santaspeed", "1");
		int  santaspeed = Integer.valueOf(santatimes);
		// The step per update: with a peak of 1.3, a step of 0.03 takes about 10 updates each way
		// and a step of 0.1 about 3.
		switch(santaspeed){
		case 1:
			tilegrowspeed = 0.003f;
			break;
		case 2:
			tilegrowspeed = 0.03f;
			break;
		case 3:
			tilegrowspeed = 0.1f;
			break;
		}
		
		santatimes = sharedPreferences.getString("snowspeed", "1");
		int  snowspeed = Integer.valueOf(santatimes);
		// Each case sets all three snow fields together; case 3 gives a nearly fixed range of 200
		// to 201.
		switch(snowspeed){
		case 1:
			psnowspeedmin = 10;
			psnowspeedmax = 50;
			snowspd=0.5f;
			break;
		case 2:
			psnowspeedmin = 25;
			psnowspeedmax = 100;
			snowspd=1;
			break;
		case 3:
			psnowspeedmin = 200;
			psnowspeedmax = 201;
			snowspd=3;
			break;
		}

		// The first call comes from onCreateEngineOptions while prefsw is false; once resources
		// are loaded, any change sets loaded to true.
		if (prefsw) {
			loaded =true;			
		}
	}

	
	
	/**
	 * Builds the twenty-six part sprites at fixed fractions of the background's unscaled size,
	 * then registers the pulse handler with the engine. It needs background and every part region
	 * to be loaded first. Each part's touch handler records its number in currenttouchtile, sets
	 * zoomsw and starts zoomthispart, while the pulse handler reads tileselect and hands over to
	 * changetileselect when a pulse ends.
	 */
	public void drawparts(){
		
		
		// Initialize all the partx, buttons parts and attach the drawing.
	      float tAX = (this.background.getWidth() / 5.76f) + (this.part1TR.getWidth() / 2);
	      // part1's x is a fraction of the background width plus half the part's width, and its y
	      // is the background height minus half the part's height, so the part's centre sits half
	      // its own height in from the background's edge at y equal to its height. With the
	      // 480-wide p240 background and a 60-wide part, x = 480 / 5.76 + 30, about 113.3.
	      float tAY = this.background.getHeight() - (this.part1TR.getHeight() / 2);
	      // Each part is an anonymous Sprite subclass so that its onAreaTouched can name the part
	      // it belongs to when it starts a zoom.
	      part1 = new Sprite(tAX, tAY, this.part1TR, this.getVertexBufferObjectManager()){				

				@Override
				public boolean	onAreaTouched(TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){

				   // With the touch preference off the touch is still consumed, because true is
				   // returned either way, but no zoom starts.
				   if (touch){
					currenttouchtile=1;
					zoomsw=true;				
					zoomthispart(part1);
					   
				   }		
					// Returning true marks the event as handled, so the scene passes it neither to
					// other touch areas nor to onSceneTouchEvent.
					return true;
				}
			};
			// False during the build from onCreateResources, so attaching is left to
			// onCreateScene, which runs once mScene exists; only a later call attaches here.
			if (prefsw){
		     background.attachChild(part1);
		     mScene.registerTouchArea(part1);
			}
		  
			// The other parts use width / a and height / b. For example, part2 on a 480x853
			// background sits at about 217.2, 817.0 in background coordinates, which the 1.5 and
			// 1.5006 scale about the centre turns into about 325.8, 1226.0 on a 720x1280 screen.
			float tBX = this.background.getWidth() / 2.21f;
		      float tBY = this.background.getHeight() / 1.044f;
		     part2 = new Sprite(tBX, tBY, this.part2TR, this.getVertexBufferObjectManager()){             

		         @Override
		         public boolean onAreaTouched(TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
		        	 
		                if(touch){                   
		                   currenttouchtile=2;
		                   zoomsw=true;		   
		                   zoomthispart(part2);
		                }
		             return true;
		         }
		     };

		     if(prefsw){
		     background.attachChild(part2);
		     mScene.registerTouchArea(part2);
		     }
		     
		     float tCX = this.background.getWidth() / 1.764f;
		     float tCY = this.background.getHeight() / 1.15f;
		     part3 = new Sprite(tCX, tCY, this.part3TR, this.getVertexBufferObjectManager()){

		         @Override
		         public boolean onAreaTouched(TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
		              if(touch){
		                   currenttouchtile=3;
		                   zoomsw=true;	  
		                   zoomthispart(part3);
		              }
		             
		             return true;
		         }
		     };
		     if(prefsw){
		     background.attachChild(part3);
		     mScene.registerTouchArea(part3);
		     }
		     
		     float tDX = this.background.getWidth() / 1.309f;
		     float tDY = this.background.getHeight() / 1.1277f;
		     part4 = new Sprite(tDX, tDY, this.part4TR, this.getVertexBufferObjectManager()){

		         @Override
		         public boolean onAreaTouched(TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
		                if(touch){
		                   currenttouchtile=4;
		                   zoomsw=true;
		                   zoomthispart(part4);
		                   }		                                                                           
		             return true;
		            }
		     };
		     if(prefsw){
		     background.attachChild(part4);
		     mScene.registerTouchArea(part4);
		     }
		     
		     float tEX = this.background.getWidth() / 4.5141f;
		     float tEY = this.background.getHeight() / 1.2487f;
		     part5 = new Sprite(tEX, tEY, this.part5TR, this.getVertexBufferObjectManager()){

		         @Override
		         public boolean onAreaTouched(TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
		                if(touch){
		                   currenttouchtile=5;
		                   zoomsw=true;
		                   zoomthispart(part5);
		                }		                                                                         
		             return true;
		            }
		     };
		     if(prefsw){
		     background.attachChild(part5);
		     mScene.registerTouchArea(part5);
		     }
		     
		     float tFX = this.background.getWidth() / 2.1811f;
		     float tFY = this.background.getHeight() / 1.2987f;

		     part6 = new Sprite(tFX, tFY, this.part6TR, this.getVertexBufferObjectManager()){

		         @Override
		         public boolean onAreaTouched(TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
		                if(touch){
		                   currenttouchtile=6;
		                   zoomsw=true;
		                   zoomthispart(part6);
		                }		                                                                        
		             return true;
		            }
		     };

		     if(prefsw){
		     background.attachChild(part6);
		     mScene.registerTouchArea(part6);
		     }
		     
		     float tGX = this.background.getWidth() / 1.18f;
		     float tGY = this.background.getHeight() / 1.383f;
		     part7 = new Sprite(tGX, tGY, this.part7TR, this.getVertexBufferObjectManager()){

		         @Override
		         public boolean onAreaTouched(TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
		               if(touch){
		                   currenttouchtile=7;
		                   zoomsw=true;
		                   zoomthispart(part7);
		                }		                                                                
		             return true;
		            }
		     };

		     if(prefsw){
		     background.attachChild(part7);
		     mScene.registerTouchArea(part7);
		     }
		     
		     float tHX = this.background.getWidth() / 5.2941f;
		     float tHY = this.background.getHeight() / 1.4492f;
		     part8 = new Sprite(tHX, tHY, this.part8TR, this.getVertexBufferObjectManager()){

		         @Override
		         public boolean onAreaTouched(TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
		                if(touch){
		                   currenttouchtile=8;
		                   zoomsw=true;
		                   zoomthispart(part8);
		                }		                                                                         
		             return true;
		            }
		     };

		     if(prefsw){
		     background.attachChild(part8);
		     mScene.registerTouchArea(part8);
		     }

		     float tIX = this.background.getWidth() / 1.6744f;
		     float tIY = this.background.getHeight() / 1.5041f;
		     part9 = new Sprite(tIX, tIY, this.part9TR, this.getVertexBufferObjectManager()){

		         @Override
		         public boolean onAreaTouched(TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
		               if(touch){
		                   currenttouchtile=9;
		                   zoomsw=true;
		                   zoomthispart(part9);
		                }		                                                                      
		             return true;
		            }
		     };

		     if(prefsw){
		     background.attachChild(part9);
		     mScene.registerTouchArea(part9);
		     }

		     float tJX = this.background.getWidth() / 1.1783f;
		     float tJY = this.background.getHeight() / 1.5628f;
		     part10 = new Sprite(tJX, tJY, this.part10TR, this.getVertexBufferObjectManager()){

		         @Override
		         public boolean onAreaTouched(TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
		              if(touch){
		                   currenttouchtile=10;
		                   zoomsw=true;
		                   zoomthispart(part10);
		                }		                                                                       
		             return true;
		            }
		     };
		     
		     if(prefsw){
		     background.attachChild(part10);
		     mScene.registerTouchArea(part10);
		     }

		     float tKX = this.background.getWidth() / 2.6373f;
		     float tKY = this.background.getHeight() / 1.5107f;
		     part11 = new Sprite(tKX, tKY, this.part11TR, this.getVertexBufferObjectManager()){

		         @Override
		         public boolean onAreaTouched(TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
		                if(touch){
		                   currenttouchtile=11;
		                   zoomsw=true;
		                   zoomthispart(part11);
		                }
		              
		             return true;
		            }
		     };

		     if(prefsw){
		     background.attachChild(part11);
		     mScene.registerTouchArea(part11);
		     }

		     float tLX = this.background.getWidth() / 4.4307f;
		     float tLY = this.background.getHeight() / 1.7297f;
		     part12 = new Sprite(tLX, tLY, this.part12TR, this.getVertexBufferObjectManager()){

		         @Override
		         public boolean onAreaTouched(TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
		              if(touch){
		                   currenttouchtile=12;
		                   zoomsw=true;
		                   zoomthispart(part12);
		                }	                                                                       
		             return true;
		            }
		     };

		     if(prefsw){
		     background.attachChild(part12);
		     mScene.registerTouchArea(part12);
		     }

		     float tMX = this.background.getWidth() / 6.0f;
		     float tMY = this.background.getHeight() / 1.925f;
		     part13 = new Sprite(tMX, tMY, this.part13TR, this.getVertexBufferObjectManager()){

		         @Override
		         public boolean onAreaTouched(TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
				              if(touch){
				                   currenttouchtile=13;
				                   zoomsw=true;
				                   zoomthispart(part13);
				                }	                 
		             return true;
		            }
		     };

		     if(prefsw){
		     background.attachChild(part13);
		     mScene.registerTouchArea(part13);
		     }
		     
		     float tNX = this.background.getWidth() / 1.6709f;
		     float tNY = this.background.getHeight() / 1.9305f;
		     part14 = new Sprite(tNX, tNY, this.part14TR, this.getVertexBufferObjectManager()){

		         @Override
		         public boolean onAreaTouched(TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
		              if(touch){
		                   currenttouchtile=14;
		                   zoomsw=true;
		                   zoomthispart(part14);
		                }	                                                                          
		             return true;
		            }
		     };

		     if(prefsw){
		     background.attachChild(part14);
		     mScene.registerTouchArea(part14);
		     }
		     
		     float tOX = this.background.getWidth() / 1.1822f;
		     float tOY = this.background.getHeight() / 2.3094f;
		     part15 = new Sprite(tOX, tOY, this.part15TR, this.getVertexBufferObjectManager()){

		         @Override
		         public boolean onAreaTouched(TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
		              if(touch){
		                   currenttouchtile=15;
		                   zoomsw=true;
		                   zoomthispart(part15);
		                }		              
		             return true;
		            }
		     };

		     if(prefsw){
		     background.attachChild(part15);
		     mScene.registerTouchArea(part15);
		     }
		     
		     float tPX = this.background.getWidth() / 1.3533f;
		     float tPY = this.background.getHeight() / 2.7002f;
		     part16 = new Sprite(tPX, tPY, this.part16TR, this.getVertexBufferObjectManager()){

		         @Override
		         public boolean onAreaTouched(TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
		                if(touch){
		                   currenttouchtile=16;
		                   zoomsw=true;
		                   zoomthispart(part16);
		                }                                                                        
		             return true;
		            }
		     };
		        
		     if(prefsw){
		     background.attachChild(part16);
		     mScene.registerTouchArea(part16);
		     }
		     
		     float tQX = this.background.getWidth() / 2.5052f;
		     float tQY = this.background.getHeight() / 2.6534f;
		     part17 = new Sprite(tQX, tQY, this.part17TR, this.getVertexBufferObjectManager()){

		         @Override
		         public boolean onAreaTouched(TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
		             if(touch){
		                   currenttouchtile=17;
		                   zoomsw=true;
		                   zoomthispart(part17);
		                }		                     
		             return true;
		            }
		     };

		     if(prefsw){
		     background.attachChild(part17);
		     mScene.registerTouchArea(part17);
		     }
		     
		     float tRX = this.background.getWidth() / 5.0f;
		     float tRY = this.background.getHeight() / 3.07f;
		     part18 = new Sprite(tRX, tRY, this.part18TR, this.getVertexBufferObjectManager()){

		         @Override
		         public boolean onAreaTouched(TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
		                                  
		              if(touch){
		                   currenttouchtile=18;
		                   zoomsw=true;
		                   zoomthispart(part18);
		                }		                                                                      
		             return true;
		            }
		     };

		     if(prefsw){
		     background.attachChild(part18);
		     mScene.registerTouchArea(part18);
		     }
		     
		     float tSX = this.background.getWidth() / 2.2641f;
		     float tSY = this.background.getHeight() / 5.25f;
		     part19 = new Sprite(tSX, tSY, this.part19TR, this.getVertexBufferObjectManager()){

		         @Override
		         public boolean onAreaTouched(TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
		                             
		                if(touch){
		                   currenttouchtile=19;
		                   zoomsw=true;
		                   zoomthispart(part19);
		                }		                                                                        
		             return true;
		            }
		     };
		     
		     if(prefsw){
		     background.attachChild(part19);
		     mScene.registerTouchArea(part19);
		     }
		     
		     float tTX = this.background.getWidth() / 1.2f;
		     float tTY = this.background.getHeight() / 4.0f;
		     part20 = new Sprite(tTX, tTY, this.part20TR, this.getVertexBufferObjectManager()){

		         @Override
		         public boolean onAreaTouched(TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
		                               
		              if(touch){
		                   currenttouchtile=20;
		                   zoomsw=true;
		                   zoomthispart(part20);
		                }		                                                                      
		             return true;
		            }
		     };

		     if(prefsw){
		     background.attachChild(part20);
		     mScene.registerTouchArea(part20);
		     }
		     
		     float tUX = this.background.getWidth() / 1.9889f;
		     float tUY = this.background.getHeight() / 2.85f;
		     part21 = new Sprite(tUX, tUY, this.part21TR, this.getVertexBufferObjectManager()){

		         @Override
		         public boolean onAreaTouched(TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
		                            
		                if(touch){
		                   currenttouchtile=21;
		                   zoomsw=true;
		                   zoomthispart(part21);
		                }		                                                                
		             return true;
		            }
		     };

		     if(prefsw){
		     background.attachChild(part21);
		     mScene.registerTouchArea(part21);
		     }
		     
		     float tVX = this.background.getWidth() / 1.5859f;
		     float tVY = this.background.getHeight() / 4.8948f;
		     part22 = new Sprite(tVX, tVY, this.part22TR, this.getVertexBufferObjectManager()){

		         @Override
		         public boolean onAreaTouched(TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
		                          
		                if(touch){
		                   currenttouchtile=22;
		                   zoomsw=true;
		                   zoomthispart(part22);
		                }		                                                                       
		             return true;
		            }
		     };

		     if(prefsw){
		     background.attachChild(part22);
		     mScene.registerTouchArea(part22);
		     }
		     
		     float tWX = this.background.getWidth() / 2.1885f;
		     float tWY = this.background.getHeight() / 8.3f;
		     part23 = new Sprite(tWX, tWY, this.part23TR, this.getVertexBufferObjectManager()){

		         @Override
		         public boolean onAreaTouched(TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
		                           
		                if(touch){
		                   currenttouchtile=23;
		                   zoomsw=true;
		                   zoomthispart(part23);
		                }		                                                                       
		             return true;
		            }
		     };

		     if(prefsw){
		     background.attachChild(part23);
		     mScene.registerTouchArea(part23);
		     }
		     
		     float tXX = this.background.getWidth() / 3.3544f;
		     // The divisor 11 is an int, but getHeight returns a float, so this is float division:
		     // 853 / 11 gives about 77.5.
		     float tXY = this.background.getHeight() / 11;
		     part24 = new Sprite(tXX, tXY, this.part24TR, this.getVertexBufferObjectManager()){

		         @Override
		         public boolean onAreaTouched(TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
		                         
		               if(touch){
		                   currenttouchtile=24;
		                   zoomsw=true;
		                   zoomthispart(part24);
		                }		                                                                       
		             return true;
		            }
		     };

		     if(prefsw){
		     background.attachChild(part24);
		     mScene.registerTouchArea(part24);
		     }
		     
		     float tYX = this.background.getWidth() / 6.2068f;
		     float tYY = this.background.getHeight() / 2.235f;
		     part25 = new Sprite(tYX, tYY, this.part25TR, this.getVertexBufferObjectManager()){

		         @Override
		         public boolean onAreaTouched(TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
		                                        
		                if(touch){
		                   currenttouchtile=25;
		                   zoomsw=true;
		                   zoomthispart(part25);
		                }		                                                                       
		             return true;
		            }
		     };

		     if(prefsw){
		     background.attachChild(part25);
		     mScene.registerTouchArea(part25);
		     }
		     
		     float tZX = this.background.getWidth() / 3.332f;
		     float tZY = this.background.getHeight() / 1.162f;
		     part26 = new Sprite(tZX, tZY, this.part26TR, this.getVertexBufferObjectManager()){

		         @Override
		         public boolean onAreaTouched(TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
		                                       
		                if(touch){
		                   currenttouchtile=26;
		                   zoomsw=true;// use this for zoom state switch on which bulb you have touched  
		                   zoomthispart(part26);
		                }		                                                                         
		             return true;
		            }
		     };

		     if(prefsw){
		     background.attachChild(part26);
		     mScene.registerTouchArea(part26);
		     }
     

			// Grows and shrinks the currently selected tile, then picks another one
			getEngine().registerUpdateHandler(new IUpdateHandler() {
				// Runs once per engine update and moves only the part whose case index is in
				// tileselect. It shows the current scale, steps it by tilegrowspeed in the current
				// direction and turns back at tilegrowamount; at 1 it resets the part and lets
				// changetileselect choose the next one. The step is per update rather than per
				// second, so the pulse speed follows the update rate.
				public void onUpdate(final float pSecondsElapsed) {
					// Case n pulses part n+1, so case 0 is part1 and case 25 is part26.
					switch(tileselect) {
					case 0:
						// The scale is applied before it is stepped, so the sprite shows the value
						// from the previous update, and the largest scale shown is the first value
						// at or above tilegrowamount.
						part1.setScale(part1scale);

						// With a step of 0.1 and a peak of 2.2, a growing part goes 1.0, 1.1 and
						// so on up to about 2.2, turns, then steps down to about 1 or just under
						// it, where the reset branch snaps it to 1.
						if(part1sw)part1scale=part1scale+tilegrowspeed ; else part1scale=part1scale-tilegrowspeed;	
						if (part1scale >= tilegrowamount){
							part1sw = false;
						}else if (part1scale <= 1){
							part1sw = true;
							part1scale=1;
							// changetileselect sets the sprite back to exactly 1 as well, because
							// the setScale above used the value from before this step.
							changetileselect(part1);				
						}
						break;

					case 1:
						part2.setScale(part2scale);

						if(part2sw)part2scale=part2scale+tilegrowspeed ; else part2scale=part2scale-tilegrowspeed;	
						if (part2scale >= tilegrowamount){
							part2sw = false;
						}else if (part2scale <= 1){
							part2sw = true;
							part2scale=1;
							changetileselect(part2);				
						}
						break;
					case 2:
						part3.setScale(part3scale);

						if(part3sw)part3scale=part3scale+tilegrowspeed ; else part3scale=part3scale-tilegrowspeed;	
						if (part3scale >= tilegrowamount){
							part3sw = false;
						}else if (part3scale <= 1){
							part3sw = true;
							part3scale=1;
							changetileselect(part3);				
						}  
						break;
																 
					case 3:
						part4.setScale(part4scale);

						if(part4sw)part4scale=part4scale+tilegrowspeed ; else part4scale=part4scale-tilegrowspeed;	
						if (part4scale >= tilegrowamount){
							part4sw = false;
						}else if (part4scale <= 1){
							part4sw = true;
							part4scale=1;
							changetileselect(part4);				
						}
						break;
						 
					case 4:
						part5.setScale(part5scale);

						if(part5sw)part5scale=part5scale+tilegrowspeed ; else part5scale=part5scale-tilegrowspeed;	
						if (part5scale >= tilegrowamount){
							part5sw = false;
						}else if (part5scale <= 1){
							part5sw = true;
							part5scale=1;
							changetileselect(part5);				
						}  
						break;

					case 5:
						part6.setScale(part6scale);

						if(part6sw)part6scale=part6scale+tilegrowspeed ; else part6scale=part6scale-tilegrowspeed;	
						if (part6scale >= tilegrowamount){
							part6sw = false;
						}else if (part6scale <= 1){
							part6sw = true;
							part6scale=1;
							changetileselect(part6);				
						}
						break;
						
					case 6:
						part7.setScale(part7scale);

						if(part7sw)part7scale=part7scale+tilegrowspeed ; else part7scale=part7scale-tilegrowspeed;	
						if (part7scale >= tilegrowamount){
							part7sw = false;
						}else if (part7scale <= 1){
							part7sw = true;
							part7scale=1;
							changetileselect(part7);				
						}  
						break;
						
					case 7:
						part8.setScale(part8scale);

						if(part8sw)part8scale=part8scale+tilegrowspeed ; else part8scale=part8scale-tilegrowspeed;	
						if (part8scale >= tilegrowamount){
							part8sw = false;
						}else if (part8scale <= 1){
							part8sw = true;
							part8scale=1;
							changetileselect(part8);				
						}
						break;
						
					case 8:
						part9.setScale(part9scale);

						if(part9sw)part9scale=part9scale+tilegrowspeed ; else part9scale=part9scale-tilegrowspeed;	
						if (part9scale >= tilegrowamount){
							part9sw = false;
						}else if (part9scale <= 1){
							part9sw = true;
							part9scale=1;
							changetileselect(part9);				
						}  
						break;
						
					case 9:
						part10.setScale(part10scale);

						if(part10sw)part10scale=part10scale+tilegrowspeed ; else part10scale=part10scale-tilegrowspeed;	
						if (part10scale >= tilegrowamount){
							part10sw = false;
						}else if (part10scale <= 1){
							part10sw = true;
							part10scale=1;
							changetileselect(part10);				
						}
						break;
						
					case 10:
						part11.setScale(part11scale);

						if(part11sw)part11scale=part11scale+tilegrowspeed ; else part11scale=part11scale-tilegrowspeed;	
						if (part11scale >= tilegrowamount){
							part11sw = false;
						}else if (part11scale <= 1){
							part11sw = true;
							part11scale=1;
							changetileselect(part11);				
						}
						break;
						
					case 11:
						part12.setScale(part12scale);

						if(part12sw)part12scale=part12scale+tilegrowspeed ; else part12scale=part12scale-tilegrowspeed;	
						if (part12scale >= tilegrowamount){
							part12sw = false;
						}else if (part12scale <= 1){
							part12sw = true;
							part12scale=1;
							changetileselect(part12);				
						}
						break;
						
					case 12:
						part13.setScale(part13scale);

						if(part13sw)part13scale=part13scale+tilegrowspeed ; else part13scale=part13scale-tilegrowspeed;	
						if (part13scale >= tilegrowamount){
							part13sw = false;
						}else if (part13scale <= 1){
							part13sw = true;
							part13scale=1;
							changetileselect(part13);				
						}
						break;
						
					case 13:
						part14.setScale(part14scale);

						if(part14sw)part14scale=part14scale+tilegrowspeed ; else part14scale=part14scale-tilegrowspeed;	
						if (part14scale >= tilegrowamount){
							part14sw = false;
						}else if (part14scale <= 1){
							part14sw = true;
							part14scale=1;
							changetileselect(part14);				
						}
						break;
						
					case 14:
						part15.setScale(part15scale);

						if(part15sw)part15scale=part15scale+tilegrowspeed ; else part15scale=part15scale-tilegrowspeed;	
						if (part15scale >= tilegrowamount){
							part15sw = false;
						}else if (part15scale <= 1){
							part15sw = true;
							part15scale=1;
							changetileselect(part15);				
						}
						break;
						
					case 15:
						part16.setScale(part16scale);

						if(part16sw)part16scale=part16scale+tilegrowspeed ; else part16scale=part16scale-tilegrowspeed;	
						if (part16scale >= tilegrowamount){
							part16sw = false;
						}else if (part16scale <= 1){
							part16sw = true;
							part16scale=1;
							changetileselect(part16);				
						}
						break;
						
					case 16:
						part17.setScale(part17scale);

						if(part17sw)part17scale=part17scale+tilegrowspeed ; else part17scale=part17scale-tilegrowspeed;	
						if (part17scale >= tilegrowamount){
							part17sw = false;
						}else if (part17scale <= 1){
							part17sw = true;
							part17scale=1;
							changetileselect(part17);				
						}
						break;
						
					case 17:
						part18.setScale(part18scale);

						if(part18sw)part18scale=part18scale+tilegrowspeed ; else part18scale=part18scale-tilegrowspeed;	
						if (part18scale >= tilegrowamount){
							part18sw = false;
						}else if (part18scale <= 1){
							part18sw = true;
							part18scale=1;
							changetileselect(part18);				
						}
						break;
						
					case 18:
						part19.setScale(part19scale);

						if(part19sw)part19scale=part19scale+tilegrowspeed ; else part19scale=part19scale-tilegrowspeed;	
						if (part19scale >= tilegrowamount){
							part19sw = false;
						}else if (part19scale <= 1){
							part19sw = true;
							part19scale=1;
							changetileselect(part19);				
						}
						break;
						
					case 19:
						part20.setScale(part20scale);

						if(part20sw)part20scale=part20scale+tilegrowspeed ; else part20scale=part20scale-tilegrowspeed;	
						if (part20scale >= tilegrowamount){
							part20sw = false;
						}else if (part20scale <= 1){
							part20sw = true;
							part20scale=1;
							changetileselect(part20);				
						}
						break;
						
					case 20:
						part21.setScale(part21scale);

						if(part21sw)part21scale=part21scale+tilegrowspeed ; else part21scale=part21scale-tilegrowspeed;	
						if (part21scale >= tilegrowamount){
							part21sw = false;
						}else if (part21scale <= 1){
							part21sw = true;
							part21scale=1;
							changetileselect(part21);				
						}
						break;
						
					case 21:
						part22.setScale(part22scale);

						if(part22sw)part22scale=part22scale+tilegrowspeed ; else part22scale=part22scale-tilegrowspeed;	
						if (part22scale >= tilegrowamount){
							part22sw = false;
						}else if (part22scale <= 1){
							part22sw = true;
							part22scale=1;
							changetileselect(part22);				
						}
						break;
						
					case 22:
						part23.setScale(part23scale);

						if(part23sw)part23scale=part23scale+tilegrowspeed ; else part23scale=part23scale-tilegrowspeed;	
						if (part23scale >= tilegrowamount){
							part23sw = false;
						}else if (part23scale <= 1){
							part23sw = true;
							part23scale=1;
							changetileselect(part23);				
						}
						break;
						
					case 23:
						part24.setScale(part24scale);

						if(part24sw)part24scale=part24scale+tilegrowspeed ; else part24scale=part24scale-tilegrowspeed;	
						if (part24scale >= tilegrowamount){
							part24sw = false;
						}else if (part24scale <= 1){
							part24sw = true;
							part24scale=1;
							changetileselect(part24);				
						}
						break;
						
					case 24:
						part25.setScale(part25scale);

						if(part25sw)part25scale=part25scale+tilegrowspeed ; else part25scale=part25scale-tilegrowspeed;	
						if (part25scale >= tilegrowamount){
							part25sw = false;
						}else if (part25scale <= 1){
							part25sw = true;
							part25scale=1;
							changetileselect(part25);				
						}
						break;
						
					case 25:
						part26.setScale(part26scale);

						if(part26sw)part26scale=part26scale+tilegrowspeed ; else part26scale=part26scale-tilegrowspeed;	
						if (part26scale >= tilegrowamount){
							part26sw = false;
						}else if (part26scale <= 1){
							part26sw = true;
							part26scale=1;
							changetileselect(part26);				
						}
						break;

					// Reached only if tileselect holds a value outside 0 to 25, and it behaves
					// like case 25; changetileselect and the initial value 1 stay inside that
					// range.
					default:
						part26.setScale(part26scale);

						if(part26sw)part26scale=part26scale+tilegrowspeed ; else part26scale=part26scale-tilegrowspeed;	
						if (part26scale >= tilegrowamount){
							part26sw = false;
						}else if (part26scale <= 1){
							part26sw = true;
							part26scale=1;
							changetileselect(part26);				
						}
						break;
				   
				}
			}

					// The engine's reset hook; the pulse keeps its state in the per-part fields,
					// so nothing is cleared here.
					@Override
					public void reset() {
					}
				});
	}

	// Declared as protected are rules that allow access to them within the package
	// it being declared in, and within subclasses that inherit from the class declaring
	// them, regardless of the packages the subclasses are in
		protected void zoomthispart(final Sprite part) {
				// Grows the touched part to 1.5 and back to 1 in steps of 0.02, about 25 frames
				// each way. It then clears zoomsw and currenttouchtile. Nothing is started if
				// zoomsw is already false, or while this part's zoom runs: with touch-area binding
				// on move enabled, every event of a drag over the part comes here.
				if (zoomsw && zoomingparts.add(part)){
			// A new handler for each accepted touch, added to the engine's update handlers so it
			// runs from the next update on.
			getEngine().registerUpdateHandler(new IUpdateHandler() {
				// partscale and partsw belong to this handler instance, so each zoom keeps its own
				// progress, separate from the pulse's per-part fields.
				float partscale = 1;
				boolean partsw = true;
			
				
				@Override
				public void onUpdate(float pSecondsElapsed) {
				

					// While snowsw is on, each update of each running zoom adds .5, .2 and .3 to
					// the background's red, green and blue, so two zooms running at once change it
					// twice per update.
					if (snowsw){background.setColor(background.getRed	() + .5f, background.getGreen() + .2f,  background.getBlue()+.3f);}

					part.setScale(partscale);
					if(partsw)partscale=partscale+0.02f ; else partscale=partscale-0.02f;	
					if (partscale >= 1.5f){
							partsw = false;
					} else if (partscale <= 1){
							partsw = true;
						// Forces an exact 1, since the last step can leave the scale just below
						// it.
						part.setScale(1);
						// Clearing the shared flag here does not stop other zooms already running,
						// because their handlers never read zoomsw; it only matters to the guard
						// on the next call.
						zoomsw=false;
						zoomingparts.remove(part);
						// 50 is outside the part numbers 1 to 26, so afterwards changetileselect
						// compares against 49 and avoids no case.
						currenttouchtile=50;	
					}
						// The handler removes itself once its own part is back at 1; zoomsw is
						// shared with the zooms of other parts.
						if (!zoomingparts.contains(part)){
							// Unregistering from inside its own onUpdate stops this handler from
							// being called again.
							getEngine().unregisterUpdateHandler(this);
						}
				}
				
				
				
				@Override
				public void reset() {
				}
			});
		}
		} 

		/**
		 * Resets the finished part and picks the next case index at random, avoiding the case of
		 * the part whose number is in currenttouchtile; the part that just finished may be chosen
		 * again.
		 */
		private void changetileselect(Sprite part) {
		part.setScale(1);
		// Math.random() is below 1, so the cast truncates to a value from 0 to 25, one case for
		// each part.
		int checkno=(int) (Math.random()*26d) ;
		//Choose randomly, but not the case of the part being touched (part n is case n-1)
		if(checkno!=currenttouchtile-1){
			tileselect = checkno;
		}else if(checkno<24){
			checkno=checkno+1;
			tileselect = checkno;
		}else{
			// A draw of 24 or 25 that matches the touched part's case cannot be raised, so it
			// falls back to case 1; after part26 is touched, a draw of 25 gives case 1, which is
			// part2.
			checkno=1;
			tileselect = checkno;
		}
		}

		/**
		 * Receives only touches that no part handled, since a part's onAreaTouched returns true
		 * first; returning false leaves those touches unhandled.
		 */
		@Override
		public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
			return false;
		}
			
		
}

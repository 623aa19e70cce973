/*
 * Static asset registry: sounds are loaded by name into a map, atlases are queued on a shared
 * AssetManager and collected once it finishes, and getRegion resolves an image key through several
 * sources in turn. Lookups go cached PNG regions, then collected atlases, else a 128-pixel-cell
 * sheet with its index, and last a loose PNG loaded and cached. Only loose PNG textures are owned
 * by the cache, so disposeRegions frees just those, while atlases are freed by disposeAtlases.
 * init also rebuilds the UI skin.
 */
package it.objectmethod.game.support;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

import java.util.HashMap;
import java.util.Iterator;

public final class Assets {

	/**
	 * Shared loader; loadAtlas queues on it and update or isLoaded must be called repeatedly until
	 * loading finishes.
	 */
	public static AssetManager manager = new AssetManager();
	
	public static Skin skin;
    
    /**
     * Holds only regions made from loose PNG files; atlas and sheet regions are never stored here.
     */
    private static HashMap<String, TextureRegion> regionMap;
    
    private static ObjectMap<String, String> regionIndex;
    
    private static Texture sheet;
	
	/**
	 * Keyed by the atlas file name, filled by isLoaded once the manager has finished.
	 */
	private static ObjectMap<String, TextureAtlas> atlases = new ObjectMap<String, TextureAtlas>();
	
	private static ObjectMap<String, Sound> sounds = new ObjectMap<String, Sound>();
    
    public static void loadSounds(String[] aSnds) {
    	
    	for (int i = 0; i < aSnds.length; i++) {
            
            try {
            	
            	// A missing or unreadable file throws here and is skipped, so getSound later
            	// returns null for that name.
            	Sound snd = Gdx.audio.newSound(
            			Gdx.files.internal("data/sounds/" + aSnds[i] + ".mp3")
    			);
            	
            	sounds.put(aSnds[i], snd);
                
            } catch (Exception ex) {
            }
            
        }
    	
    }
    
    public static Sound getSound(String aSound) {
		return sounds.get(aSound);
    }
    
    /**
     * Calling init again releases the previous PNG textures and skin before replacing them.
     */
    public static void init() {
        
        // Replaces the region cache and the skin, releasing the textures of the previous ones.
        disposeRegions();
        regionMap = new HashMap<String, TextureRegion>();
        
        if (Assets.skin != null) {
            Assets.skin.dispose();
        }
        Assets.skin = new Skin(
                Gdx.files.internal("data/uiskin.json")
            );
        
    }

    public static void dispose() {
    	
    	Iterator<Sound> snds = sounds.values().iterator();
    	
    	while (snds.hasNext()) {
    		snds.next().dispose();
    	}
        
        disposeRegions();
        if (Assets.skin != null) {
            Assets.skin.dispose();
            Assets.skin = null;
        }

        // Setting the cache to null makes the next getRegion call run init again.
        regionMap = null;
    }

    /**
     * Releases the textures made for the cached loose PNG regions and empties the cache.
     */
    private static void disposeRegions() {
        if (regionMap != null) {
            Iterator<TextureRegion> regions = regionMap.values().iterator();
            while (regions.hasNext()) {
                regions.next().getTexture().dispose();
            }
            regionMap.clear();
        }
    }
    
    public static TextureRegion getRegion(String key) {
        
        if (regionMap == null) {
            Assets.init();
        }
        
        // Example: with no atlases collected and index entry "3,1", the key resolves to column 3,
        // row 1 of the sheet, the cell at pixel (384, 128).
        TextureRegion r = regionMap.get(key);
        
        if (r == null) {
            // When any atlas is collected, the sheet index is not consulted; the first atlas in
            // map order that contains the key wins.
            if (atlases.size > 0) {
                Iterator<TextureAtlas> i = atlases.values().iterator();
                while(i.hasNext()) {
                    TextureAtlas atlas = i.next();
                    r = atlas.findRegion(key);
                    
                    if (r != null) {
                        break;
                    } 
                }
            } else if (regionIndex != null && sheet != null) {
                if (regionIndex.get(key) != null) {
                    // L'indice contiene "colonna,riga" nello spritesheet a celle di 128x128
                    String fraction = regionIndex.get(key);
                    int col = Integer.parseInt(fraction.split(",")[0]);
                    // Split on the comma: the first number is the column, the second the row.
                    int row = Integer.parseInt(fraction.split(",")[1]);

                    // The sheet is split afresh on every lookup, and the resulting region is not
                    // cached.
                    TextureRegion[][] parts = TextureRegion.split(sheet, 128, 128);
                    r = parts[row][col];
                }
            }
        }
        
        // Last fallback: a file at data/<key>.png; if that does not exist either, null is
        // returned.
        if (r == null) {
            
            if (Gdx.files.internal("data/" + key + ".png").exists()) {
                String path = "data/" + key + ".png";
                Texture texture = new Texture(Gdx.files.internal(path));
                
                r = new TextureRegion(texture, 0, 0, texture.getWidth(), texture.getHeight());
                // Caching here lets disposeRegions later release this texture, which no other
                // owner holds.
                regionMap.put(key, r);
            }
        }
        
        return r;
    }
    
    public static void loadAtlas(String key) {
        
        // A missing file is logged and never queued, so isLoaded will not wait for it.
        if (Gdx.files.internal(key).exists()) {
            Assets.manager.load(key, TextureAtlas.class);
        } else {
            String msg = "Atlas " + key + " inesistente !";
            Gdx.app.error("Assets", msg);
        }
        
    }
    
    public static boolean update() {
        return Assets.manager.update();
    }
    
    /**
     * False while queued assets are still loading. Once they are all in, every loaded atlas joins
     * the ones getRegion() searches.
     */
    public static boolean isLoaded() {
        // While the manager still has work queued, this returns false and collects nothing.
        if (!update()) {
            return false;
        }
        Array<String> names = manager.getAssetNames();
        for (String name : names) {
            // Every loaded asset of atlas type is copied in, whether or not it was queued through
            // loadAtlas.
            if (manager.getAssetType(name) == TextureAtlas.class) {
                atlases.put(name, manager.get(name, TextureAtlas.class));
            }
        }
        return true;
    }
    
    public static void disposeAtlases() {
        Iterator<TextureAtlas> i = Assets.atlases.values().iterator();
        while(i.hasNext()) {
            TextureAtlas atlas = i.next();
            atlas.dispose();
        }
        
        atlases.clear();
    }
}

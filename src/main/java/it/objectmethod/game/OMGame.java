/*
 * Abstract libGDX game base that, on create, registers itself as the static singleton and opens
 * the splash logo screen, disposing either splash screen as the next screen replaces it. It wraps
 * one named Preferences store for string settings and the high score, and keeps game data through
 * a GameDataStore made on the first save or load. The loaded data's sound flag is copied into the
 * flag that playSound checks. Optional collaborators (scoreboard, action listener, lifecycle
 * listener) are set from outside, and each forwarding method does nothing while its collaborator
 * is null.
 */
package it.objectmethod.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;

import it.objectmethod.game.support.Assets;
import it.objectmethod.game.support.GameData;
import it.objectmethod.game.support.GameDataStore;

import it.objectmethod.game.screens.SplashLogoScreen;
import it.objectmethod.game.screens.SplashScreen;

import java.util.HashMap;

public abstract class OMGame extends Game {
    
    /**
     * Istanza singleton del gioco
     */
    protected static OMGame instance;
    
    /**
     * Reference alla partita in corso
     */
    protected OMGameWorld world;
    
    /**
     * Optional platform scoreboard; saveHighScore and the refresh, leaderboard, rating and
     * more-games calls reach it only while it is non-null.
     */
    protected GameScoreboard scoreboard;
    
    /**
     * Il gestore delle azioni
     */
    protected GameListener listener;

    protected GameMarker handler;

    /**
     * Il gestore della persistenza dei dati di partita
     */
    protected GameDataStore dataStore;
    
    /**
     * I dati di partita
     */
    protected GameData gameData;
    
    protected LifecycleListener lifecycle;
    
    /**
     * I dati di gioco sono stati caricati ?
     */
    private boolean dataLoaded;
    
    private HashMap extras = new HashMap();
    
    private boolean debug = false;
    
    /**
     * Starts true; loadGameData replaces it with the loaded data's flag or resets it to true, and
     * playSound checks it before playing anything.
     */
    private boolean soundEnabled = true;
    
    /**
     * The singleton is stored before the first screen is built, so code run from the splash screen
     * can already reach the game through getInstance().
     */
    @Override
    public void create() {
                
        // Salviamo l'istanza singleton del gioco
        OMGame.instance = this;
        
    	this.setScreen(new SplashLogoScreen(this));		
    	
	}
    
    public final SplashScreen createSplashScreen() {
    	return new SplashScreen(this);
	}
    
    @Override
    public void setScreen(Screen screen) {
        
    	Screen current = getScreen();

    	// Only the two splash screen types are disposed when replaced; any other outgoing screen
    	// is handed to the base class untouched and stays alive.
    	if (current instanceof SplashLogoScreen || current instanceof SplashScreen) {
    		current.dispose();
    	}
    	
        super.setScreen(screen);
        
    }
    
   
    /**
     * Setta il mondo di gioco.
     * 
     * @param aWorld Il mondo
     */
    public final void setWorld(OMGameWorld aWorld) {
        this.world = aWorld;
    }
    
    /**
     * Name of the Preferences store that holds every setting, the high score and the serialized
     * game data.
     */
    public abstract String getPreferencesName();
    
    private Preferences getPreferences() {
        // The store is looked up by name on each call rather than kept in a field.
        return Gdx.app.getPreferences(this.getPreferencesName());
    }
    
    /**
     * Consente di salvare una preferenza di gioco
     * 
     * @param aKey
     * @param aValue 
     */
    public final void setPreference(String aKey, String aValue) {
        
        Preferences prefs = this.getPreferences();
        prefs.putString(aKey, aValue);
        // Flushing after each put persists the value at once instead of waiting for a later write.
        prefs.flush();
    }
    
    public final String getPreference(String aKey) {
        
        Preferences prefs = this.getPreferences();
        // Preferences returns an empty string for a key never written, and GameDataStore.load
        // treats that as nothing stored.
        return prefs.getString(aKey);

    }
    
    public final void saveHighScore(int aScore) {
        
        Preferences prefs = this.getPreferences();
        // The value is stored as given, without comparing it to the current high score, so the
        // caller decides whether it is a new best.
        prefs.putInteger("highScore", aScore);
        prefs.flush();

    	if (this.scoreboard != null) {
            this.scoreboard.submitScore(aScore);
    	}
        
    }
    
    public final int getHighScore() {
        
        Preferences prefs = this.getPreferences();
        // A high score never saved reads as 0.
        return prefs.getInteger("highScore");

    }    
    
    /**
     * Passing null detaches the scoreboard, turning the forwarding methods into no-ops.
     */
    public final void setScoreboard(GameScoreboard aScoreboard) {
        this.scoreboard = aScoreboard;
    }
    
    public final GameScoreboard getScoreboard() {
        return this.scoreboard;
    }
    
    /**
     * Singola access point per l'aggiornamento del tabellone
     */
    public final void refreshScoreboard() {
    	
        if (this.scoreboard != null) {
            this.scoreboard.refresh();
        }
    	
    }
    
    /**
     * Platform calls, forwarded only when a scoreboard is attached.
     */
    public final void showLeaderboard() {
        if (this.scoreboard != null) {
            this.scoreboard.showLeaderboard();
        }
    }
    
    public final void rateApp() {
        if (this.scoreboard != null) {
            this.scoreboard.rateApp();
        }
    }
    
    public final void showMoreGames() {
        if (this.scoreboard != null) {
            this.scoreboard.showMoreGames();
        }
    }
    
    public final void setListener(GameListener aListener) {
        this.listener = aListener;
    }
    
    public final GameListener getListener() {
        return this.listener;
    }

    public final void setLifecycleListener(LifecycleListener aListener) {
        this.lifecycle = aListener;
    }
    
    /**
     * Scrive i dati nel datastore del dispositivo
     * 
     * @param aData 
     */
    public final void setGameData(GameData aData) {
        
        // The reference is kept before saving, so getGameData returns it even if the write throws.
        this.gameData = aData;

        // Se non abbiamo un datastore, lo creiamo
        if (dataStore == null) {
            // Created by whichever of save or load runs first; it writes through this game's
            // preferences under the GameData key.
            this.dataStore = new GameDataStore(this);
        }
        
        dataStore.save(this.gameData);
    }
    
    public final void loadGameData() {
        // Se non abbiamo un datastore, lo creiamo
        if (dataStore == null) {
            this.dataStore = new GameDataStore(this);
        }
        
        try {
        	// The current gameData is the template: its runtime class is the parse target, and it
        	// comes back unchanged when nothing is stored. Any exception is dropped, leaving
        	// gameData as it was.
        	gameData = dataStore.load(this.gameData);
        } catch (Exception ex) {
        	
        }
        
        // Example: on a first run with no gameData and nothing stored, load returns the null
        // template, so sound falls back to enabled.
        if (gameData != null) {
        	soundEnabled = gameData.soundEnabled;
        } else {
        	soundEnabled = true;
        }

    	
    }
    
    public final GameData getGameData() {
        return this.gameData;
    }
    
    public final boolean isDataLoaded() {
        return this.dataLoaded;
    }
    
    public final boolean isSoundEnabled() {
        return this.soundEnabled;
    }
    
    public final void setSoundEnabled(boolean aEnable) {
        this.soundEnabled = aEnable;
    }
    
    public final void playSound(String aSound) {
    
        // An unknown name yields null from the sounds map, and nothing is played.
        Sound snd = Assets.getSound(aSound);
        
        if (isSoundEnabled() && snd != null) {
        	// Resetting the current Sound instance
        	snd.stop();
            // stop() halts every playing instance of this sound, so repeated calls restart it
            // instead of stacking overlapping copies.
            snd.play();
        }
    }
    
    /**
     * Ideal game width; all four screen and game size accessors below return these same two
     * values.
     */
    public abstract int getWidth();
    
    public abstract int getHeight();
    
    public abstract OMGameScreen getMainScreen();
    
    public final int getScreenWidth() {
        return getWidth();
    }
    
    public final int getScreenHeight() {
        return getHeight();
    }
    
    public final int getGameWidth() {
        return getWidth();
    }
    
    public final int getGameHeight() {
        return getHeight();
    }
    
    
    /**
     * Ritorna l'istanza singleton del gioco
     * 
     * @return 
     */
    public static OMGame getInstance() {
        // Null until create() has run.
        return OMGame.instance;
    }
    
    /**
     * Each notify method does nothing until setLifecycleListener has been given a non-null
     * listener.
     */
    public final void notifyStart() {
        if (lifecycle != null) {
            lifecycle.onStart();
        }
        
    }
    
    public final void notifyPause() {
        if (lifecycle != null) {
            // The pause notice arrives at the listener as onPause2.
            lifecycle.onPause2();
        }
    }
    
    public final void notifyStop() {
        if (lifecycle != null) {
            lifecycle.onStop();
        }
    }
    
}

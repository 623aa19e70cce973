package it.objectmethod.game;

import com.badlogic.gdx.graphics.Color;

/**
 * Per-frame state machine for a match. Subclasses supply the per-state updaters and the clear
 * colour that OMGameScreen reads each frame.
 */
public abstract class OMGameWorld {
    
    public enum GameState {
        READY, RUNNING, PAUSE, GAMEOVER, HIGHSCORE, LEVEL_COMPLETED
    }
    
    public OMGame omGame;
    
    public float elapsed = 0;
    
    public long lastTick = 0;
    
    protected GameState previousState;    
    
    protected GameState state;

    public OMGameWorld(OMGame aGame) {
        
        this.omGame = aGame;
        // A new world waits in READY until onStart() moves it to RUNNING.
        this.state = GameState.READY;
    }

    /**
     * Only READY and RUNNING have their own updater. PAUSE, GAMEOVER, HIGHSCORE and
     * LEVEL_COMPLETED run only updateAlways, which always runs last.
     */
    public final void update(float delta) {

        // Lanciamo gli updater in base allo stato
        switch (this.state) {
            case READY:
                this.updateReady(delta);
                break;
            case RUNNING:
                this.updateRunning(delta);
                break;
            default:
                break;
        }
        
        // Lanciamo l'updater degli elementi che si eseguono sempre
        this.updateAlways(delta);        
    }
    
    public final boolean isRunning() {
        return this.state == GameState.RUNNING;
    }

    public final boolean isReady() {
        return this.state == GameState.READY;
    }
    
    /**
     * Metodo invocato quando il gioco passa nella modalità "inizio partita"/
     * Questo metodo deve compiere tutte le azioni necessarie a cominciare la
     * partita
     */
    public void onStart() {
        this.state = GameState.RUNNING;
        
    }

    /**
     * Questo metodo deve ricaricare lo stato della partita al momento della
     * messa in pausa
     */
    public final void resume() {

        // Senza un precedente stato non c'è nulla da ripristinare
        if (this.previousState == null) {
            // Before the first pause() there is nothing to return to, so the state is kept.
            return;
        }

        this.state = this.previousState;
    }
    
    public final void pause() {
        // A second pause() before resume() keeps the state from before the first one.
        if (this.state != GameState.PAUSE) {
            this.previousState = this.state;
        }
        this.state = GameState.PAUSE;
    }
    
    public final OMGame getGame() {
        return this.omGame;
    }

    /**
     * The game also serves sound, settings, save data and the platform calls.
     */
    public final OMGame getServices() {
        return this.omGame;
    }
    
    /**
     * Deve implementare l'updater dello stato ready del gioco.
     * @param delta
     */
    protected abstract void updateReady(float delta);
    
    /**
     * Deve implementare l'updater dello stato running del gioco.
     * 
     * @param delta 
     */
    protected abstract void updateRunning(float delta);
 
    /**
     * Deve implementanre l'updater che viene eseguito su tutti gli stati.
     * @param delta 
     */
    public abstract void updateAlways(float delta);
    
    public abstract Color getColor();


}

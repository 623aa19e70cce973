/*
 * Layout helpers that place actors using the singleton game's ideal width and height and each
 * actor's scaled size, plus image creation from a region copy.
 */
package it.objectmethod.game.support;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import it.objectmethod.game.OMGame;

public final class ImageEffects {
    
    public static int getScreenWidth() {
        return OMGame.getInstance().getWidth();
    }

    public static int getScreenHeight() {
        return OMGame.getInstance().getHeight();
    }
    
    /**
     * Example: a 480-wide game and an actor 100 wide at scale 2 gives x = (480 - 200) / 2 = 140.
     */
    public static void centerOnScreen(Actor aActor) {
        
        aActor.setX((OMGame.getInstance().getWidth() 
                - (aActor.getWidth() * aActor.getScaleX())) / 2);
        
        aActor.setY((OMGame.getInstance().getHeight()
                - (aActor.getHeight() * aActor.getScaleY())) / 2);
    }
    
    /**
     * Centra orizzontalmente un attore rispetto a un altro attore
     * 
     * @param aActor
     * @param aCenter 
     */
    public static void centerOn(Actor aActor, Actor aCenter) {
        // The target's width is used unscaled while the moving actor's width is multiplied by its
        // own scale.
        aActor.setX(aCenter.getX()
                + ((aCenter.getWidth() - (aActor.getWidth() * aActor.getScaleX())) / 2));
    }
    
    public static int getCenterX() {
        return OMGame.getInstance().getWidth() / 2;
    }

    /**
     * Centres an animation horizontally on its target and puts it at the target's Y.
     */
    public static void placeAnimation(Actor aAnimation, Actor aTarget) {
        centerOn(aAnimation, aTarget);
        aAnimation.setY(aTarget.getY());
    }
    
    public static void centerOnScreenX(Actor aActor) {
        
        aActor.setX((OMGame.getInstance().getWidth() 
                - (aActor.getWidth() * aActor.getScaleX())) / 2);        
    }
    
    private static Image loadImage(String aName) {

        Image img = null;

        try {
            TextureRegion texture = Assets.getRegion(aName);
            // The copy lets this image's region change without altering the shared region held by
            // Assets.
            TextureRegion textureCopy = new TextureRegion(texture); // Creo una copia della texture
            textureCopy.flip(false, false);
            img = new Image(textureCopy);
        } catch (NullPointerException ex) {
            System.out.println("Image not found " + aName);
        }

        return img;
    }
   
    
    public static Image createImage(String aName) {
        
        return loadImage(aName);
    }
    
}

package it.objectmethod.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

/**
 * Scaling.fit viewport whose world size create() picks from the ideal size, device ratio and
 * minimum height.
 */
public final class FitViewport extends ScalingViewport {

	private FitViewport(float aWidth, float aHeight) {
		super(Scaling.fit, aWidth, aHeight);
	}
	
	public static FitViewport create(float aWidth, float aHeight, float aMinHeight) {
		
		FitViewport newViewport = null;
		
		int screenWidth = Gdx.graphics.getWidth();
		int screenHeight = Gdx.graphics.getHeight();
		
		float aspectRatio = (aWidth * 1.0f) / (aHeight * 1.0f);
		float deviceRatio = (screenWidth * 1.0f) / (screenHeight * 1.0f);
		
		// deviceRatio is already computed. The clamped height only feeds the case 3 check.
		if (screenHeight > aHeight && screenWidth > aWidth) {
			screenHeight = (int) aHeight;
		}
		
		// Caso 1: lo schermo è di forma uguale al nostro ideale. 
		// In questo caso semplicemente usiamo l'ideale
		if (deviceRatio == aspectRatio) {
			
			newViewport = new FitViewport(aWidth, aHeight);
		}
		
		// Caso 2: il deviceRatio è più basso di aspectRatio.
		// Anche in questo caso usiamo le misure ideali
		else if (aspectRatio > deviceRatio) {
			
			newViewport = new FitViewport(aWidth, aHeight);
		}
		
		// Caso 3: lo schermo è più alto, ma l'altezza scalata
		// raggiunge il limite minimo: usiamo le misure ideali
		else if (screenHeight * aspectRatio >= aMinHeight) {
			
			newViewport = new FitViewport(aWidth, aHeight);
		}
		
		// Altrimenti tagliamo l'altezza fino al limite minimo
		
		else {
			// Keeps the ideal width. With a 1.778 device, 800 / 1.778 = 450.
			float minPossibleHeight = aWidth / deviceRatio;
			
			if (minPossibleHeight < aMinHeight) {
				
				// Below the minimum, height is set to the minimum and width widened to the device
				// ratio, e.g. 480 × 1.778 ≈ 853.
				newViewport = new FitViewport(aMinHeight * deviceRatio, aMinHeight);
			} else {
				
				newViewport = new FitViewport(aWidth, minPossibleHeight);
			}
		}
		
		return newViewport;		
		
	}	

}

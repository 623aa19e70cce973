package it.objectmethod.game.support;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter.OutputType;

import it.objectmethod.game.OMGame;

/**
 * Keeps GameData as JSON under the preference key "GameData".
 */
public final class GameDataStore {

    private OMGame game;
    
    public GameDataStore(OMGame aGame) {
        this.game = aGame;
    }
    
    public final void save(GameData aData) {
        
        String rawData;
        
        Json json = new Json();
        json.setOutputType(OutputType.json);

        String data = json.prettyPrint(aData);        
        
        
        // isDataLoaded() picks the format: Base64 of the JSON while false, plain JSON when true.
        // Load must see the same flag.
        if (!game.isDataLoaded()) {
            rawData = Base64Coder.encodeString(data);
        } else {
            rawData = data;
        }
        
        game.setPreference("GameData", rawData);
    }
    
    public final GameData load(GameData aTemplate) {

        // aTemplate is returned as is when nothing or an empty string is stored, or when parsing
        // fails.
        GameData data = aTemplate;
        String rawData = game.getPreference("GameData");
        
        if (rawData != null) {

            if (!rawData.equals("")) {

                if (!game.isDataLoaded()) {
                    rawData = Base64Coder.decodeString(rawData);                    
                }

                try {
                    
                    Json json = new Json();
                    
                    // The runtime class of aTemplate is the parse target, so it must be non-null
                    // once data is stored.
                    data = json.fromJson(aTemplate.getClass(), rawData);
                    
                } catch (Exception ex) {
                	Gdx.app.error("GameData.restoreFromJson", ex.toString(), ex);
                }
            }
        }
            
        return data;
        
    }

}

/*
 * Drives staged loading of game graphics through BPQGame's loader: start queues the assets,
 * repeated checks advance the manager, and finish takes the loaded graphics out of it.
 */
package com.jaltatec.bubblepiratequest.start;

public class BPQGameLoadingManager {
	
    private boolean startLoadingMainMenuScreen;
    private boolean isMainMenuScreenLoaded;
    private boolean isMainMenuScreenCreated;
    
    {
    	startLoadingMainMenuScreen = false;
    	isMainMenuScreenLoaded = false;
    	// Starting true keeps checkGraphicsLoaded returning false until a load has really
    	// completed.
    	isMainMenuScreenCreated = true;
    }
    
    public void startGraphicsLoading(BPQGame game) {
    	game.createGraphicsLoader();
    	game.getGraphicsLoader().loadGameGraphicsToManager();
    	startLoadingMainMenuScreen = true;
    }
    
    /**
     * Returns true exactly once. The call on which updateManager first reports done clears
     * isMainMenuScreenCreated and returns false. The next call takes the else branch, sets the
     * flag back and returns true; later calls return false.
     */
    public boolean checkGraphicsLoaded(BPQGame game) {
    	boolean result = true;
    	if (startLoadingMainMenuScreen && !isMainMenuScreenLoaded && game.getGraphicsLoader() != null) {				
			isMainMenuScreenLoaded = game.getGraphicsLoader().updateManager();				
			if (isMainMenuScreenLoaded) {
				isMainMenuScreenCreated = false;					
			}
		} else {
			if (!isMainMenuScreenCreated) {					
				isMainMenuScreenCreated = true;
				return result;				
			}
		}	
    	return false;
    }
    
    public float getGraphicsLoadingProgress(BPQGame game) {
    	// Needs startGraphicsLoading to have created the loader first.
    	return game.getGraphicsLoader().getProgress();
    }
    
    public void finishGraphicsLoading(BPQGame game) {
    	startLoadingMainMenuScreen = false;
		game.getGraphicsLoader().loadGameGraphicsFromManager();
    }
}

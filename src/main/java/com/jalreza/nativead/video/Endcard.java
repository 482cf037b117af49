/*
 * An HTML card that, once shown, is raised above its sibling views in the parent.
 */
package com.jalreza.nativead.video;

import org.json.JSONObject;

class Endcard extends Card {

    public Endcard(JSONObject json) throws InstantiationException {
        super(json);
    }
    @Override
    public boolean showCard(){
        if(super.showCard()){
            getView().bringToFront();
            return true;
        }
        return false;
    }
}

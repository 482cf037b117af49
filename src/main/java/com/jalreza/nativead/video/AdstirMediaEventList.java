/*
 * Keeps media events in a list and looks them up by event name, with a separate name list that
 * has() consults.
 */
package com.jalreza.nativead.video;

import java.util.ArrayList;
import java.util.Iterator;

class AdstirMediaEventList extends ArrayList<AdstirMediaEvent>{

    /**
     * Holds the names as of the last updateBelongs or removeEvent; put does not refresh it, so
     * has() can lag behind the events until updateBelongs runs.
     */
    private ArrayList<String> belongs = new ArrayList<String>();

    public AdstirMediaEventList() {
    }

    /**
     * Returns a new list of every event whose name equals key, in stored order; an unknown key
     * gives an empty list.
     */
    public ArrayList<AdstirMediaEvent> get(String key) {
        ArrayList<AdstirMediaEvent> toReturn = new ArrayList<AdstirMediaEvent>();

        for (AdstirMediaEvent value : this) {
            if (value.getName().equals(key)) {
                toReturn.add(value);
            }
        }
        return toReturn;
    }

    public boolean has(String key) {
        if (belongs == null) {
            return false;
        } else {
            return belongs.contains(key);
        }
    }

    public boolean put(AdstirMediaEvent value) {
        return this.add(value);
    }

    public void removeEvent(Object key) {
        Iterator<AdstirMediaEvent> iterator = this.iterator();
        belongs = new ArrayList<String>();
        while (iterator.hasNext()) {
            if (iterator.next().name.equals(key)) {
                iterator.remove();
            }
        }
        updateBelongs();
    }

    public void updateBelongs() {
        belongs = new ArrayList<String>();
        for (AdstirMediaEvent value : this) {
            belongs.add(value.getName());
        }
    }

}

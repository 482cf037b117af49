package com.jalreza.nativead.video;

import org.json.JSONObject;

/**
 * Containing ReplaceImage card of the server response.
 */
class ReplaceImage extends Card {
  /** Constructor of the ReplaceImage card.
   * @param json Parsing data. */
  public ReplaceImage(JSONObject json) throws InstantiationException {
    // Card does all the parsing, and any InstantiationException it throws passes through
    // unchanged.
    super(json);
  }
}

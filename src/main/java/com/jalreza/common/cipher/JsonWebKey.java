/*
 * Reads a set of public keys in JSON Web Key form. parseJson takes the "keys" array under the "pk"
 * object and builds one holder per entry, keeping modulus, exponent and key type as strings.
 */
package com.jalreza.common.cipher;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonWebKey {

  private final String Modulus;
  private final String Exponent;
  private final String KeyType;
  private String KeyID;
  private String PublickKeyUse;

  /**
   * n, e and kty are required: a missing one makes getString throw, which aborts the whole parse.
   * kid and use stay null when absent.
   */
  private JsonWebKey(JSONObject jwkData) throws JSONException {
    Modulus = jwkData.getString("n");
    Exponent = jwkData.getString("e");
    KeyType = jwkData.getString("kty");

    if (jwkData.has("kid"))
      KeyID = jwkData.getString("kid");

    if (jwkData.has("use"))
      PublickKeyUse = jwkData.getString("use");
  }

  public static ArrayList<JsonWebKey> parseJson(JSONObject key) throws JSONException {
    JSONObject pubkeySet = key.getJSONObject("pk");
    JSONArray arrayJwk = pubkeySet.getJSONArray("keys");

    // Keys keep array order, and an empty array gives an empty list.
    ArrayList<JsonWebKey> pubkeyList = new ArrayList<>();
    for(int i = 0; i < arrayJwk.length(); i++){
      pubkeyList.add(new JsonWebKey(arrayJwk.getJSONObject(i)));
    }

    return pubkeyList;
  }

  public String getExponent() {
    return Exponent;
  }

  public String getKeyID() {
    return KeyID;
  }

  public String getKeyType() {
    return KeyType;
  }

  public String getModulus() {
    return Modulus;
  }

  public String getPublickKeyUse() {
    return PublickKeyUse;
  }
}

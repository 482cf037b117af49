/*
 * Has two modes. In mode 0 it wraps a raw "a=1&b=2" query that is parsed lazily into a HashMap
 * kept in cache. In mode 1 it holds an AdUrlBuilder in cache, which NativeWebViewClient reads to
 * dispatch native commands, plus a fixed query label. putParam edits the parsed map in place.
 * toString rebuilds the query string in mode 0 and falls back to the default Object string in mode
 * 1.
 */
package ads.core;

import androidx.annotation.NonNull;

import app.ads.util.AdErrorHelper;

import java.util.HashMap;
import java.util.Iterator;

public final class QueryParams {
   /**
    * Shared slot: the parsed map in mode 0, the AdUrlBuilder in mode 1.
    */
   public Object cache;
   public final String query;

   public final int mode;

   public QueryParams(String query) {
      this.mode=0;
      this.cache=null;
      this.query = query;

   }
   public QueryParams(AdUrlBuilder adListener) {
      this.mode=1;
      this.query = "HtmlBasedWebViewCommandHandler";
      this.cache = adListener;
   }

   /**
    * A null value is stored as ""; the previous value for the key, or null if there was none, is
    * returned.
    */
   public final String putParam(@NonNull String key, String value) {
      String s;
      if (value == null) {
         s = "";
      } else {
         s = value;
      }

      HashMap map = this.parseQuery();
      value = (String)map.put(key, s);
      this.cache = map;
      return value;
   }

   // Parses the query string into a key/value map once and caches it
   public final HashMap parseQuery() {
      // Parsing happens only on the first call, so values changed later through putParam stay in
      // the reused map.
      if ((HashMap)this.cache == null) {
         this.cache = new HashMap();
         String[] pairs = this.query.split("&");
         int pairCount = pairs.length;

         for(int index = 0; index < pairCount; ++index) {
            // A limit of 2 keeps later "=" signs in the value: "a=b=c" gives key a and value
            // "b=c". "a" alone gives the value "", and a pair with an empty key such as "=x" is
            // skipped.
            String[] parts = pairs[index].split("=", 2);
            if (!parts[0].equals("")) {
               String paramValue = "";
               String paramKey = parts[0];
               if (parts.length != 1) {
                  paramValue = parts[1];
               }

               ((HashMap)this.cache).put(paramKey, paramValue);
            }
         }
      }

      return (HashMap)this.cache;
   }

   /**
    * Pairs come out in HashMap order, so "b=2&a=1" may be rebuilt as "a=1&b=2"; an empty map gives
    * "".
    */
   public final String toString() {
      switch (mode) {
         case 0:
            HashMap map = this.parseQuery();
            Iterator iterator = map.keySet().iterator();
            if (!iterator.hasNext()) {
               return "";
            } else {
               StringBuilder builder = new StringBuilder();
               String key = (String) iterator.next();
               String value = (String) map.get(key);
               if (value == null) {
                  value = "";
               }
               builder.append(key);
               builder.append("=");
               builder.append(value);
               while (iterator.hasNext()) {
                  key = (String) iterator.next();
                  value = (String) map.get(key);
                  if (value == null) {
                     value = "";
                  }
                  AdErrorHelper.appendFourStrings(builder, "&", key, "=", value);
               }
               return builder.toString();
            }
         case 1:
            return super.toString();
      }
      return super.toString();
   }
}

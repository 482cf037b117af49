/*
 * Keys selecting which URL to read from an environment's map.
 */
package com.jalreza.common.endpoint;

public enum EndPointType {
  AD,
  BANNER_VAST_PLAYER,
  INIT,
  INCENTIVE,
  TRANSITION,
  IMPRESSION,
  ADTAG,
  ON_LOAD,
  FAIL_LOAD,
  FAIL_PLAY,
  CLOSE,
  FINISH,
  FAIL_INCENTIVE
}

/*
 * Wraps one javax.crypto Cipher built from a transformation string. A subclass or caller must
 * assign the public key field before initCipher puts the cipher in encrypt mode. Only after that
 * do doEncrypt and getIV work on it.
 */
package com.jalreza.common.cipher;

import com.jalreza.common.Log;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public abstract class AdstirCipher {
  public Key key;

  private final Cipher cipher;

  public AdstirCipher(String transformation) throws AdstirCipherException {
    try {
      cipher = Cipher.getInstance(transformation);
    } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
      throw new AdstirCipherException(e);
    }
  }

  /**
   * Synchronized because every call shares the single Cipher instance. On a padding or block-size
   * error the exception is logged and null is returned.
   */
  public synchronized byte[] doEncrypt(byte[] bytes) {
    byte[] encrypted = null;

    try {
      encrypted = cipher.doFinal(bytes);
    } catch (BadPaddingException | IllegalBlockSizeException e) {
      Log.e(e);
    }

    return encrypted;
  }

  public byte[] getEncoded() {
    return key.getEncoded();
  }

  public byte[] getIV() {
    return cipher.getIV();
  }

  public void initCipher() throws AdstirCipherException {
    // A missing key only logs and returns, leaving the cipher uninitialized.
    if (cipher == null || key == null) {
      Log.d("cipher or key instance is null. cipher do not init.");
      return;
    }

    try {
      cipher.init(Cipher.ENCRYPT_MODE, key);
    } catch (InvalidKeyException e) {
      throw new AdstirCipherException(e);
    }
  }
}

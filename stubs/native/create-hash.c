/*
 * Stand-in for the app's native library "create-hash" (System.loadLibrary in
 * com.galritec.util.HashGeneratorImpl). Own code: JNI createHash(appVersion, deviceId, userId).
 *   device hash = sha256hex(appVersion + "|" + deviceId)                  (userId null: create_user)
 *   user hash   = sha256hex(device hash + "|" + userId)                   (link_user)
 * Chained so that the API stand-in (stubs/server) can match a link_user hash against the device
 * hashes it got from create_user and the user ids it issued, without knowing the device id.
 */
#include <jni.h>
#include <stdint.h>
#include <string.h>
#include <stdlib.h>

static const uint32_t K[64] = {
  0x428a2f98,0x71374491,0xb5c0fbcf,0xe9b5dba5,0x3956c25b,0x59f111f1,0x923f82a4,0xab1c5ed5,
  0xd807aa98,0x12835b01,0x243185be,0x550c7dc3,0x72be5d74,0x80deb1fe,0x9bdc06a7,0xc19bf174,
  0xe49b69c1,0xefbe4786,0x0fc19dc6,0x240ca1cc,0x2de92c6f,0x4a7484aa,0x5cb0a9dc,0x76f988da,
  0x983e5152,0xa831c66d,0xb00327c8,0xbf597fc7,0xc6e00bf3,0xd5a79147,0x06ca6351,0x14292967,
  0x27b70a85,0x2e1b2138,0x4d2c6dfc,0x53380d13,0x650a7354,0x766a0abb,0x81c2c92e,0x92722c85,
  0xa2bfe8a1,0xa81a664b,0xc24b8b70,0xc76c51a3,0xd192e819,0xd6990624,0xf40e3585,0x106aa070,
  0x19a4c116,0x1e376c08,0x2748774c,0x34b0bcb5,0x391c0cb3,0x4ed8aa4a,0x5b9cca4f,0x682e6ff3,
  0x748f82ee,0x78a5636f,0x84c87814,0x8cc70208,0x90befffa,0xa4506ceb,0xbef9a3f7,0xc67178f2};

#define ROR(x, n) (((x) >> (n)) | ((x) << (32 - (n))))

static void block(uint32_t h[8], const unsigned char *p) {
  uint32_t w[64], a, b, c, d, e, f, g, k, t1, t2;
  for (int i = 0; i < 16; i++) w[i] = (uint32_t)p[4*i] << 24 | p[4*i+1] << 16 | p[4*i+2] << 8 | p[4*i+3];
  for (int i = 16; i < 64; i++)
    w[i] = w[i-16] + (ROR(w[i-15], 7) ^ ROR(w[i-15], 18) ^ (w[i-15] >> 3)) + w[i-7]
         + (ROR(w[i-2], 17) ^ ROR(w[i-2], 19) ^ (w[i-2] >> 10));
  a = h[0]; b = h[1]; c = h[2]; d = h[3]; e = h[4]; f = h[5]; g = h[6]; k = h[7];
  for (int i = 0; i < 64; i++) {
    t1 = k + (ROR(e, 6) ^ ROR(e, 11) ^ ROR(e, 25)) + ((e & f) ^ (~e & g)) + K[i] + w[i];
    t2 = (ROR(a, 2) ^ ROR(a, 13) ^ ROR(a, 22)) + ((a & b) ^ (a & c) ^ (b & c));
    k = g; g = f; f = e; e = d + t1; d = c; c = b; b = a; a = t1 + t2;
  }
  h[0] += a; h[1] += b; h[2] += c; h[3] += d; h[4] += e; h[5] += f; h[6] += g; h[7] += k;
}

/* SHA-256 of msg[0..len) as 64 lower-case hex chars + NUL into out. */
static void sha256hex(const char *msg, size_t len, char out[65]) {
  uint32_t h[8] = {0x6a09e667,0xbb67ae85,0x3c6ef372,0xa54ff53a,0x510e527f,0x9b05688c,0x1f83d9ab,0x5be0cd19};
  unsigned char buf[128];
  size_t i = 0;
  for (; i + 64 <= len; i += 64) block(h, (const unsigned char *)msg + i);
  size_t rest = len - i, n = rest < 56 ? 64 : 128;
  memset(buf, 0, sizeof buf);
  memcpy(buf, msg + i, rest);
  buf[rest] = 0x80;
  uint64_t bits = (uint64_t)len * 8;
  for (int j = 0; j < 8; j++) buf[n - 1 - j] = (unsigned char)(bits >> (8 * j));
  block(h, buf);
  if (n == 128) block(h, buf + 64);
  for (int j = 0; j < 32; j++) {
    static const char hex[] = "0123456789abcdef";
    unsigned char v = (unsigned char)(h[j / 4] >> (24 - 8 * (j % 4)));
    out[2*j] = hex[v >> 4]; out[2*j+1] = hex[v & 15];
  }
  out[64] = 0;
}

/* sha256hex(a + "|" + b) */
static void hash2(const char *a, const char *b, char out[65]) {
  size_t la = strlen(a), lb = strlen(b);
  char *s = malloc(la + lb + 2);
  memcpy(s, a, la); s[la] = '|'; memcpy(s + la + 1, b, lb + 1);
  sha256hex(s, la + lb + 1, out);
  free(s);
}

JNIEXPORT jstring JNICALL Java_com_galritec_util_HashGeneratorImpl_createHash(
    JNIEnv *env, jobject self, jstring appVersion, jstring deviceId, jstring userId) {
  const char *v = (*env)->GetStringUTFChars(env, appVersion, NULL);
  const char *d = (*env)->GetStringUTFChars(env, deviceId, NULL);
  char device[65], user[65];
  hash2(v, d, device);
  (*env)->ReleaseStringUTFChars(env, appVersion, v);
  (*env)->ReleaseStringUTFChars(env, deviceId, d);
  if (userId == NULL) return (*env)->NewStringUTF(env, device);
  const char *u = (*env)->GetStringUTFChars(env, userId, NULL);
  hash2(device, u, user);
  (*env)->ReleaseStringUTFChars(env, userId, u);
  return (*env)->NewStringUTF(env, user);
}

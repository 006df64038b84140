/*
 * Stand-in for the secure-mode codec library libjpjnix64.so (com.prilavio.tools.Native), which
 * cannot be had here. encode: a 16-byte header ("LRCED", the data length as 4 big-endian bytes,
 * zeros), then the data padded with zeros to a multiple of 16 (at least 16) and XORed with a
 * position-dependent key. decode: the data back, or NULL when the block does not start with
 * "LRCED" or its length is not exactly what the header says.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

static void mix(unsigned char *p, jsize n)
{
  for (jsize i = 0; i < n; i++)
    p[i] ^= (unsigned char)(0x5A + i * 7);
}

static jsize padded(jsize n)
{
  return n == 0 ? 16 : (n + 15) / 16 * 16;
}

JNIEXPORT jbyteArray JNICALL Java_com_prilavio_tools_Native_encode(JNIEnv *env, jclass cls, jbyteArray data)
{
  if (data == NULL)
    return NULL;
  jsize n = (*env)->GetArrayLength(env, data);
  jsize size = 16 + padded(n);
  unsigned char *block = calloc(size, 1);
  memcpy(block, "LRCED", 5);
  block[5] = (unsigned char)(n >> 24);
  block[6] = (unsigned char)(n >> 16);
  block[7] = (unsigned char)(n >> 8);
  block[8] = (unsigned char)n;
  (*env)->GetByteArrayRegion(env, data, 0, n, (jbyte *)block + 16);
  mix(block + 16, size - 16);
  jbyteArray out = (*env)->NewByteArray(env, size);
  (*env)->SetByteArrayRegion(env, out, 0, size, (jbyte *)block);
  free(block);
  return out;
}

JNIEXPORT jbyteArray JNICALL Java_com_prilavio_tools_Native_decode(JNIEnv *env, jclass cls, jbyteArray data)
{
  if (data == NULL)
    return NULL;
  jsize size = (*env)->GetArrayLength(env, data);
  if (size < 32)
    return NULL;
  unsigned char *block = malloc(size);
  (*env)->GetByteArrayRegion(env, data, 0, size, (jbyte *)block);
  jsize n = (jsize)(((unsigned)block[5] << 24) | ((unsigned)block[6] << 16) | ((unsigned)block[7] << 8) | block[8]);
  jbyteArray out = NULL;
  if (memcmp(block, "LRCED", 5) == 0 && n >= 0 && size == 16 + padded(n)) {
    mix(block + 16, size - 16);
    out = (*env)->NewByteArray(env, n);
    (*env)->SetByteArrayRegion(env, out, 0, n, (jbyte *)block + 16);
  }
  free(block);
  return out;
}

/*
 * Stand-in for the Windows sign-in identity library libwinjnix64.so (com.prilavio.tools.Windows),
 * which cannot be had here: getGUID answers the 32 hex digits of /etc/machine-id written as
 * 8-4-4-4-12, or NULL when that file cannot be read.
 */
#include <jni.h>
#include <stdio.h>

JNIEXPORT jstring JNICALL Java_com_prilavio_tools_Windows_getGUID(JNIEnv *env, jclass cls)
{
  char id[33] = {0}, guid[37];
  FILE *f = fopen("/etc/machine-id", "r");
  if (f == NULL)
    return NULL;
  int ok = fscanf(f, "%32s", id) == 1;
  fclose(f);
  if (!ok)
    return NULL;
  snprintf(guid, sizeof guid, "%.8s-%.4s-%.4s-%.4s-%.12s", id, id + 8, id + 12, id + 16, id + 20);
  return (*env)->NewStringUTF(env, guid);
}

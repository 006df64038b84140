/*
 * Holds one IPP attribute in wire form, as filled by Request.setAttr: tag byte, two-byte
 * big-endian name length, name bytes and one string per value.
 */
package com.prilavio.tools;

import java.util.ArrayList;

//*************************************************************************
// Generic storage class for IPP attribute
//*************************************************************************
public final class Attribute {

  public byte[] GroupNum;
  public byte[] ValueType;
  public byte[] NameLen;
  public byte[] Name;
  public ArrayList<String> Value = new ArrayList<String>();
}

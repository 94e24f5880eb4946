/*
 * Turns a Serializable object into a string of the letters a to p and back. serialize writes the
 * object with Java serialization and encodeBytes maps each byte to two letters, while deserialize
 * undoes both steps through decodeBytes and readObject.
 */
package com.zenmemex.increas_height.modle;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ObjectSerializer {

  //De-serialize the object
  public static Object deserialize(String str) throws IOException,
          ClassNotFoundException {
    // Null or empty input gives null, which matches the "" that serialize returns for a null
    // object.
    if(str == null || str.length() == 0) return null;

    ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(decodeBytes(str));
    ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
    return objectInputStream.readObject();
  }

  //Serialize the object
  public static String serialize(Serializable obj) throws IOException {

    if(obj == null) return "";

    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
    objectOutputStream.writeObject(obj);
    objectOutputStream.close();

    return encodeBytes(byteArrayOutputStream.toByteArray());
  }


  //Encode to string
  public static String encodeBytes(byte[] bytes) {
    StringBuffer strBuf = new StringBuffer();
    for (int i = 0; i < bytes.length; i++) {
      // High nibble first, offset from 'a': byte 0x3F becomes "dp"; the 0xF mask drops the sign
      // bits that >> copies in for negative bytes.
      strBuf.append((char) (((bytes[i] >> 4) & 0xF) + 'a'));
      strBuf.append((char) (((bytes[i]) & 0xF) + 'a'));
    }
    return strBuf.toString();
  }

  //Decode from string
  public static byte[] decodeBytes(String str) {
    byte[] bytes = new byte[str.length() / 2];
    for (int i = 0; i < str.length(); i += 2) {
      char c = str.charAt(i);
      // Rebuilds each byte from two letters: "dp" gives (3 << 4) + 15 = 63. A string of odd length
      // makes the last charAt(i + 1) throw StringIndexOutOfBoundsException.
      bytes[i / 2] = (byte) ((c - 'a') << 4);
      c = str.charAt(i + 1);
      bytes[i / 2] += (c - 'a');
    }
    return bytes;
  }

}

/*
 * Turns objects into text and back: Java serialization, then Base64. string2Object can only
 * rebuild classes that are loadable in this process.
 */
package org.cj.comm;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Base64;

/**
 * Objects to text and back: Java serialization, then Base64.
 */
public class ObjectUtil {

	public static String object2String(Object o) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(o);
		// The stream is closed before the bytes are taken, so its buffered block data is flushed
		// into them.
		out.close();
		return Base64.getEncoder().encodeToString(bytes.toByteArray());
	}

	public static Object string2Object(String s) throws IOException, ClassNotFoundException {
		// Base64.getDecoder().decode throws IllegalArgumentException on text that is not Base64,
		// before any object is read.
		ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(s)));
		try {
			return in.readObject();
		} finally {
			in.close();
		}
	}
}

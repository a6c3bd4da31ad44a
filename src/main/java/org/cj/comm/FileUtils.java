package org.cj.comm;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.DecimalFormat;

import org.cj.MyApplication;

/**
 * Files of the app: the image cache, the downloaded update, file bytes and sizes; MD5.
 */
public class FileUtils {
	/** directory of the image disk cache (set when the application starts) */
	public static String IMAGE_CACHE;
	/** the downloaded update package (set when the application starts) */
	public static String APK;

	/** empties the image cache */
	public static void resetCache() {
		// Needs MyApplication.init() first: with IMAGE_CACHE null, new File throws.
		delete(new File(IMAGE_CACHE), false);
	}

	/**
	 * With self false the top directory stays. Children are removed depth-first, so each directory
	 * is empty when deleted. Failed deletes are ignored.
	 */
	private static void delete(File f, boolean self) {
		File[] children = f.listFiles();
		// listFiles is null for a plain file, a missing path or an unreadable directory.
		if (children != null) {
			for (File c : children) {
				delete(c, true);
			}
		}
		if (self) {
			f.delete();
		}
	}

	/** the file's bytes, or null when it cannot be read */
	public static byte[] toByteArray(String path) {
		try {
			InputStream in = new FileInputStream(path);
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) != -1;) {
					out.write(buf, 0, n);
				}
				return out.toByteArray();
			} finally {
				// Closed in finally, also when a read fails.
				in.close();
			}
		} catch (Exception e) {
			MyApplication.get().getLogUtil().w(e);
			return null;
		}
	}

	public static final class MD5 {
		/** lower-case hex MD5 of the UTF-8 bytes */
		public static String MD5_32(String s) {
			try {
				byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
				StringBuilder sb = new StringBuilder();
				for (byte b : d) {
					// 16 digest bytes give 32 hex characters. & 0xff keeps negative bytes to two
					// digits.
					sb.append(String.format("%02x", b & 0xff));
				}
				return sb.toString();
			} catch (Exception e) {
				// Every Java platform must provide MD5, so this is not expected.
				throw new IllegalStateException(e);
			}
		}
	}

	public static class FileSizeUtil {
		/** total size of a file or directory as text: "0B", "12.5KB", "3.2MB", "1.1GB" */
		public static String getAutoFileOrFilesSize(String path) {
			long size = size(new File(path));
			// At most one decimal, trailing zero dropped: 1023 gives "1023B", 1536 gives "1.5KB",
			// 2048 gives "2KB".
			DecimalFormat df = new DecimalFormat("0.#");
			if (size < 1024) {
				return size + "B";
			} else if (size < 1024 * 1024) {
				return df.format(size / 1024.0) + "KB";
			} else if (size < 1024 * 1024 * 1024) {
				return df.format(size / (1024.0 * 1024)) + "MB";
			}
			return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
		}

		private static long size(File f) {
			File[] children = f.listFiles();
			// A missing path counts as length 0, so it gives "0B".
			if (children == null) {
				return f.length();
			}
			long sum = 0;
			for (File c : children) {
				sum += size(c);
			}
			return sum;
		}
	}
}

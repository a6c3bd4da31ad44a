package org.cj.http.protocol;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.cj.MyApplication;
import org.cj.R;
import org.cj.androidexception.DecodeMessageException;
import org.cj.androidexception.SessionTimeoutException;
import org.cj.http._Status;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * A reply <resp rc="…" des="…">…</resp>. Only a success reply reaches parseResponseXML; a lost
 * session throws SessionTimeoutException, any other code DecodeMessageException with the des.
 */
public class XmlParse {
	/** the reply's result code, set before parseResponseXML runs */
	public int recode;
	/** the reply's message */
	public String des;

	public void parseResponseData(String xml) throws DecodeMessageException {
		Element root;
		try {
			root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(xml))).getDocumentElement();
			// A missing rc attribute reads as "", so parseInt throws and the reply counts as
			// unreadable.
			recode = Integer.parseInt(root.getAttribute(_Status.CODE).trim());
		} catch (Exception e) {
			// -1 marks an unreadable reply; the parse error is kept as cause.
			DecodeMessageException ex = new DecodeMessageException(-1,
					MyApplication.get().getString(R.string.oop_error));
			ex.initCause(e);
			throw ex;
		}
		// A missing des attribute gives "".
		des = root.getAttribute(_Status.DES);
		// Checked before the OK codes, so a timeout code also listed as OK still throws.
		if (recode == _Status.SESSION_TIMEOUT) {
			throw new SessionTimeoutException(recode, des);
		}
		// OK codes reach parseResponseXML like success; subclasses tell them apart by recode.
		if (recode != _Status.SUCCESS && !isOk(recode)) {
			throw new DecodeMessageException(recode, des);
		}
		parseResponseXML(root);
	}

	private static boolean isOk(int code) {
		for (int ok : _Status.OK_CODES) {
			if (ok == code) {
				return true;
			}
		}
		return false;
	}

	/** reads a success reply; subclasses call super first */
	public void parseResponseXML(Element root) throws DecodeMessageException {
	}
}

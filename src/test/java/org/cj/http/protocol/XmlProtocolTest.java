/*
 * Checks the XML protocol layer from both ends. LoginReq's request XML is parsed back with the JDK
 * DOM parser and its root attributes are compared one by one. DefaultResp and UpgradeResp are fed
 * reply strings to show which rc values parse and which throw, and which exception each error code
 * raises.
 */
package org.cj.http.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import com.selnovia.yijiaxq.http.DefaultResp;
import com.selnovia.yijiaxq.http.req.base.LoginReq;
import com.selnovia.yijiaxq.http.resp.base.UpgradeResp;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.cj.androidexception.DecodeMessageException;
import org.cj.androidexception.SessionTimeoutException;
import org.cj.comm.FileUtils.MD5;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/** A request writes what its class names; a reply passes or throws by its rc. */
@RunWith(RobolectricTestRunner.class)
public class XmlProtocolTest {

	@Test
	public void loginRequestWritesItsAttributesAndChecksum() throws Exception {
		LoginReq req = new LoginReq("13800000000", "abc", "c1");
		// Parsing the output also proves it is well-formed XML; a malformed request fails here
		// before any attribute is checked.
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(req.getRequestXML()))).getDocumentElement();
		assertEquals("req", root.getTagName());
		assertEquals("android", root.getAttribute("ch_id"));
		assertEquals("2", root.getAttribute("c_s"));
		assertEquals("c1", root.getAttribute("cid"));
		assertEquals("13800000000", root.getAttribute("user_tel"));
		// MD5 of "abc": lower-case hex
		String pwd = "900150983cd24fb0d6963f7d28e17f72";
		assertEquals(pwd, root.getAttribute("user_pwd"));
		// r_key is read back from the request object because the test cannot predict it. The same
		// value must appear both in the XML and inside the checksum.
		String rKey = String.valueOf(req.getR_key());
		assertEquals(rKey, root.getAttribute("r_key"));
		// The checksum is MD5_32 over a plain concatenation, with no separators: phone, c_s, the
		// salt string, the already hashed password, and r_key.
		assertEquals(MD5.MD5_32("13800000000" + "2" + "CHECKSUM_SALT" + pwd + rKey), root.getAttribute("checksum"));
		// The login address is a fixed loopback URL under /yijia_portal/, the same context path
		// BaseFragmentActivityTest serves.
		assertEquals("http://127.0.0.1:18089/yijia_portal/yh_user_login.do", req.getUrl());
	}

	@Test
	public void repliesPassOrThrowByTheirCode() throws Exception {
		DefaultResp ok = new DefaultResp();
		ok.parseResponseData("<resp rc=\"0\" des=\"\"/>");
		assertEquals(0, ok.recode);
		// 1 and 2 are no errors; recode is set before the subclass reads the reply
		for (int rc = 1; rc <= 2; rc++) {
			UpgradeResp up = new UpgradeResp();
			// UpgradeResp must still parse its upgrade element for rc 1 and 2 and copy the code
			// into the info's mode, so rc 2 gives mode 2.
			up.parseResponseData("<resp rc=\"" + rc + "\" des=\"\"><upgrade des=\"d\" url=\"u\" size=\"10\"/></resp>");
			assertEquals(rc, up.getInfo().getMode());
		}
		assertThrows(SessionTimeoutException.class,
				() -> new DefaultResp().parseResponseData("<resp rc=\"100\" des=\"登录已过期\"/>"));
		DecodeMessageException e = assertThrows(DecodeMessageException.class,
				() -> new DefaultResp().parseResponseData("<resp rc=\"500\" des=\"余额不足\"/>"));
		// rc 500 gives a DecodeMessageException that is not a SessionTimeoutException, carrying
		// des as its message.
		assertFalse(e instanceof SessionTimeoutException);
		assertEquals("余额不足", e.getMessage());
	}
}

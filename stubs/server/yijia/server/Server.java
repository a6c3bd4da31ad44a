/*
 * A stand-in of the app's backend, for running and testing the app on this machine. It is a small
 * HTTP server (JDK com.sun.net.httpserver) on 127.0.0.1 under /yijia_portal/ that answers every ".do"
 * request the app sends, serves the web pages the app opens (jsp/yijia_h5/manage_h5/*.html) and the
 * images its replies point at (img/NAME.png, a solid square; up/N.jpg, uploaded images) and the upgrade's
 * package (its url, as many zero bytes as its size says).
 *
 * A request is a UTF-8 <req .../> document, with a file after it for uploads (headers xmllen and imglen
 * give the two lengths); the session comes in the sid attribute or the APPSID header. A reply is a
 * compact <resp rc="0" des="...">...</resp>: rc 0 is success, 100 an unknown session where a user is
 * needed, 2xx-4xx a refused request whose des the app shows, 500 a request it could not read; the
 * upgrade reply uses 0 (no update), 1 (optional) and 2 (forced). Passwords arrive as lower-case MD5
 * hex; order ids in some order requests arrive DES encrypted (DES/CBC/PKCS5Padding, key and IV
 * "DESKEY00", Base64). Checksums are not checked. The data lives in Store, seeded from seed.xml.
 *
 * Start: java yijia.server.Server [port], or Server.start(port) / stop() / reset() from a test.
 */
package yijia.server;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import yijia.server.Store.Line;
import yijia.server.Store.Order;
import yijia.server.Store.Rec;
import yijia.server.Store.User;

public final class Server {
	public static final int PORT = 18089;
	static final String CTX = "/yijia_portal/", PAGES = "jsp/yijia_h5/manage_h5/";
	/** Attributes of a good in lists, in activities, in the trolley, in order lists and in the order goods list. */
	static final String LIST = "id name code brand level ori_price now_price is_limit limit_price s_ldate e_ldate sales_sum",
			ACTIVE = LIST + " class1_id class1_name class2_id class2_name",
			CART = "id name code brand level ori_price now_price is_limit limit_price s_ldate e_ldate deliver_time"
					+ " class1_id class1_name class2_id class2_name inventory_sum",
			DETAIL = ACTIVE + " is_recommend deliver_time inventory_sum", ORDER = "id name code brand level ori_price now_price",
			ORDER_GOODS = "id name code brand level";

	private final HttpServer http;
	private final ExecutorService pool = Executors.newCachedThreadPool();
	private final String base;
	private final Map<String, Handler> ends = new HashMap<>();
	private final Map<String, Handler> pages = new HashMap<>();
	private final Random random = new Random();
	private volatile Store store = new Store();
	boolean log;

	interface Handler {
		void run(Call c, Store s) throws Exception;
	}

	/** A request refused with an rc and a message the app shows. */
	static final class Refuse extends RuntimeException {
		private static final long serialVersionUID = 1L;
		final int rc;

		Refuse(int rc, String des) {
			super(des);
			this.rc = rc;
		}
	}

	public static Server start(int port) throws IOException {
		return new Server(port);
	}

	public static void main(String[] args) throws IOException {
		Server s = start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
		s.log = true;
		System.out.println("backend stand-in at " + s.base);
	}

	private Server(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		base = "http://127.0.0.1:" + http.getAddress().getPort() + CTX;
		endpoints();
		webPages();
		http.createContext(CTX, this::handle);
		http.setExecutor(pool); // a slow client holds up no other request
		http.start();
	}

	public void stop() {
		http.stop(0);
		pool.shutdown();
	}

	/** Drops everything users did and reloads the seed. */
	public synchronized void reset() {
		store = new Store();
	}

	public Store store() {
		return store;
	}

	public int port() {
		return http.getAddress().getPort();
	}

	/** The server URL the app is configured with, ending in "/". */
	public String url() {
		return base;
	}

	// ---- transport ----

	private void handle(HttpExchange ex) throws IOException {
		try (ex) {
			String path = ex.getRequestURI().getPath();
			path = path.startsWith(CTX) ? path.substring(CTX.length()) : path;
			Call c = new Call(ex, ex.getRequestBody().readAllBytes());
			byte[] out = null;
			String type = "text/html; charset=UTF-8";
			synchronized (this) {
				Store s = store;
				if (ends.containsKey(path)) {
					out = answer(path, ends.get(path), c, s);
					type = "text/xml; charset=UTF-8";
				} else if (path.startsWith(PAGES) && pages.containsKey(path.substring(PAGES.length()))) {
					pages.get(path.substring(PAGES.length())).run(c, s);
					out = c.html.getBytes(UTF_8);
				} else if (path.startsWith("img/") && path.endsWith(".png")) {
					out = png(path);
					type = "image/png";
				} else if (path.equals(s.upgrade.get("url"))) {
					out = new byte[s.upgrade.num("size")]; // the new version's package, as many bytes as announced
					type = "application/vnd.android.package-archive";
				} else if (s.uploads.containsKey(path)) {
					out = s.uploads.get(path);
					type = "image/jpeg";
				}
			}
			ex.getResponseHeaders().set("Content-Type", type);
			if (out == null) {
				ex.sendResponseHeaders(404, -1);
				return;
			}
			ex.sendResponseHeaders(200, out.length);
			ex.getResponseBody().write(out);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private byte[] answer(String path, Handler h, Call c, Store s) {
		X resp = c.out;
		try {
			c.parse();
			h.run(c, s);
		} catch (Refuse r) {
			resp = new X("resp").a("rc", r.rc).a("des", r.getMessage());
		} catch (Exception e) {
			resp = new X("resp").a("rc", 500).a("des", "请求有误：" + e);
		}
		if (log)
			System.out.println(path + " -> rc " + resp.at.get("rc") + " " + resp.at.get("des"));
		return ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + resp).getBytes(UTF_8);
	}

	/** One request: the <req> element, an uploaded file, the page query, and the reply being built. */
	final class Call {
		final HttpExchange ex;
		final byte[] body;
		final Map<String, String> q = new HashMap<>();
		final X out = new X("resp").a("rc", 0).a("des", "成功");
		Element req;
		byte[] file = new byte[0];
		String html = "";

		Call(HttpExchange ex, byte[] body) {
			this.ex = ex;
			this.body = body;
			String query = ex.getRequestURI().getRawQuery();
			for (String kv : query == null ? new String[0] : query.split("&")) {
				int i = kv.indexOf('=');
				if (i > 0)
					q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), UTF_8));
			}
		}

		void parse() throws Exception {
			String xmllen = ex.getRequestHeaders().getFirst("xmllen");
			int n = xmllen == null ? body.length : Math.min(body.length, Integer.parseInt(xmllen.trim()));
			file = Arrays.copyOfRange(body, n, body.length);
			DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			db.setErrorHandler(null); // a bad request is answered with rc 500, not also printed
			req = db.parse(new ByteArrayInputStream(body, 0, n)).getDocumentElement();
		}

		String a(String name) {
			return req.getAttribute(name).trim();
		}

		int num(String name, int dflt) {
			return a(name).isEmpty() ? dflt : Integer.parseInt(a(name));
		}

		Element child(String tag) {
			NodeList l = req.getElementsByTagName(tag);
			return l.getLength() == 0 ? null : (Element) l.item(0);
		}

		String text(String tag) {
			Element e = child(tag);
			return e == null ? "" : e.getTextContent().trim();
		}

		String sid() {
			String sid = req != null ? a("sid") : q.getOrDefault("sid", "");
			String header = ex.getRequestHeaders().getFirst("APPSID");
			return !sid.isEmpty() || header == null ? sid : header.trim();
		}

		User userOrNull() {
			return store.sessions.get(sid());
		}

		User user() {
			User u = userOrNull();
			if (u == null)
				throw new Refuse(100, "登录已过期，请重新登录");
			return u;
		}

		/** One page of a list: start_id is a 1-based offset, sum the page size. */
		<T> List<T> page(List<T> l) {
			int from = Math.max(1, num("start_id", 1)) - 1, sum = num("sum", 10);
			return from >= l.size() ? List.of() : l.subList(from, Math.min(l.size(), from + sum));
		}
	}

	/** A compact XML element. */
	static final class X {
		final String name;
		final Map<String, String> at = new LinkedHashMap<>();
		final List<Object> kids = new ArrayList<>();

		X(String name) {
			this.name = name;
		}

		X a(String key, Object value) {
			at.put(key, String.valueOf(value));
			return this;
		}

		X add(X kid) {
			kids.add(kid);
			return this;
		}

		X el(String name, Object text) {
			return add(new X(name).t(text));
		}

		X t(Object text) {
			kids.add(String.valueOf(text));
			return this;
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("<").append(name);
			at.forEach((k, v) -> sb.append(' ').append(k).append("=\"").append(esc(v)).append('"'));
			if (kids.isEmpty())
				return sb.append("/>").toString();
			sb.append('>');
			for (Object k : kids)
				sb.append(k instanceof X ? k.toString() : esc((String) k));
			return sb.append("</").append(name).append('>').toString();
		}
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	// ---- reply pieces ----

	String img(String name) {
		return name.isEmpty() || name.startsWith("http") ? name : base + "img/" + name + ".png";
	}

	/** A <good> with the attributes named and its <img>. */
	X good(Rec g, String attrs) {
		X x = new X("good");
		for (String k : attrs.split(" "))
			x.a(k, k.equals("is_limit") ? (Store.onSale(g) ? "1" : "0") : g.get(k));
		return x.el("img", img(g.get("img")));
	}

	X partner(Rec p) {
		X x = new X("hhr");
		for (String k : "id name tel kfim_id s_time e_time".split(" "))
			x.a(k, p.get(k));
		return x.el("img", img(p.get("img")));
	}

	static X addr(Rec r) {
		X x = new X("addr");
		for (String k : "id city_id city_name county_id county_name community_id community_name name tel".split(" "))
			x.a(k, r.get(k));
		return x.t(r.text);
	}

	X order(Store s, Order o) {
		int count = 0;
		for (Line l : o.lines)
			count += l.sum;
		X x = new X("order").a("id", o.id).a("order_id", o.id).a("status", o.status)
				.a("overdue", o.status == 1 ? Store.overdue(o) : 0).a("revc_status", o.revc).a("com_status", o.com)
				.a("date", o.date).a("all_goods", count).a("total_price", o.total).a("deliver_time", o.deliverTime)
				.a("is_hdfk", o.hdfk);
		Line first = o.lines.get(0);
		x.add(good(first.good, ORDER).a("buy_price", first.price).a("buy_sum", first.sum));
		Rec p = s.partnerOf(o.addr.get("community_id"));
		return p == null ? x : x.add(partner(p));
	}

	Rec good(Store s, String id) {
		Rec g = Store.find(s.goods, id);
		if (g == null)
			throw new Refuse(301, "商品不存在");
		return g;
	}

	void checkCode(Store s, String tel, String code) {
		if (code.isEmpty() || !code.equals(s.codes.get(tel)))
			throw new Refuse(203, "验证码错误");
		s.codes.remove(tel);
	}

	String session(Store s, User u) {
		String sid = Long.toHexString(random.nextLong() | Long.MIN_VALUE);
		s.sessions.put(sid, u);
		return sid;
	}

	static String des(String value) {
		try {
			byte[] key = "DESKEY00".getBytes(UTF_8);
			Cipher c = Cipher.getInstance("DES/CBC/PKCS5Padding");
			c.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)),
					new IvParameterSpec(key));
			return new String(c.doFinal(Base64.getDecoder().decode(value)), UTF_8);
		} catch (Exception e) {
			return value; // sent in clear (hand-made requests)
		}
	}

	/** A 16×16 solid PNG whose colour comes from its name. */
	static byte[] png(String name) throws IOException {
		int w = 16, rgb = (name.hashCode() & 0x7f7f7f) | 0x404040;
		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
			for (int y = 0; y < w; y++) {
				z.write(0);
				for (int x = 0; x < w; x++)
					z.write(new byte[] { (byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb });
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(w).put(new byte[] { 8, 2, 0, 0, 0 }).array());
		chunk(out, "IDAT", raw.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		CRC32 crc = new CRC32();
		crc.update(type.getBytes(UTF_8));
		crc.update(data);
		out.write(ByteBuffer.allocate(4).putInt(data.length).array());
		out.write(type.getBytes(UTF_8));
		out.write(data);
		out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
	}

	// ---- endpoints ----

	private void on(String name, Handler h) {
		ends.put(name, h);
	}

	private void endpoints() {
		account();
		location();
		goods();
		trolley();
		orders();
		addresses();
		points();
	}

	private void account() {
		on("gg_user_getvc.do", (c, s) -> {
			if (c.a("tel").isEmpty())
				throw new Refuse(210, "请输入手机号");
			String code = String.format("%06d", random.nextInt(1_000_000));
			s.codes.put(c.a("tel"), code);
			c.out.a("vccode", code);
		});
		on("yh_user_reg_submit.do", (c, s) -> {
			Element e = c.child("user");
			String tel = e.getAttribute("user_tel");
			if (tel.isEmpty() || e.getAttribute("user_pwd").isEmpty())
				throw new Refuse(210, "请输入手机号和密码");
			if (s.userByTel(tel) != null)
				throw new Refuse(202, "该手机号已注册");
			checkCode(s, tel, e.getAttribute("vccode"));
			User u = new User();
			u.id = s.newId();
			u.tel = tel;
			u.pwd = e.getAttribute("user_pwd").toLowerCase();
			s.users.put(u.id, u);
			s.earn(u, "earn", "注册赠送", Store.REGISTER_POINTS);
			c.out.a("user_id", u.id).a("myim_id", "u" + u.id).a("kfim_id", s.partners.get(0).get("kfim_id"))
					.a("sid", session(s, u));
		});
		on("yh_user_login.do", (c, s) -> {
			User u = s.userByTel(c.a("user_tel"));
			if (u == null || !u.pwd.equalsIgnoreCase(c.a("user_pwd")))
				throw new Refuse(201, "手机号或密码错误");
			String sid = session(s, u);
			if (!c.a("cid").isEmpty())
				s.cids.put(sid, c.a("cid"));
			X user = new X("user").a("id", u.id).a("tel", u.tel).a("name", u.name).a("sex", u.sex)
					.a("myim_id", "u" + u.id).el("img", u.img);
			if (!u.addrs.isEmpty())
				user.add(addr(u.addrs.get(0)));
			c.out.a("sid", sid).add(user);
		});
		on("yh_user_retrieve_pwd.do", (c, s) -> {
			User u = s.userByTel(c.a("tel"));
			if (u == null)
				throw new Refuse(204, "该手机号未注册");
			checkCode(s, c.a("tel"), c.a("vccode"));
			u.pwd = c.a("new_pwd").toLowerCase();
		});
		on("yh_user_modifypwd.do", (c, s) -> {
			User u = c.user();
			if (!u.pwd.equalsIgnoreCase(c.a("user_oldpwd")))
				throw new Refuse(205, "原密码错误");
			u.pwd = c.a("user_newpwd").toLowerCase();
		});
		on("yh_user_tel_modify.do", (c, s) -> {
			User u = c.user();
			String tel = c.a("new_tel");
			if (!u.pwd.equalsIgnoreCase(c.a("user_pwd")))
				throw new Refuse(205, "密码错误");
			if (tel.isEmpty() || s.userByTel(tel) != null)
				throw new Refuse(206, "该手机号已被使用");
			checkCode(s, tel, c.a("vccode"));
			u.tel = tel;
		});
		on("yh_user_modifynamesex.do", (c, s) -> {
			User u = c.user();
			u.sex = c.a("sex");
			u.name = c.a("name");
		});
		on("yh_user_modifyhead.do", (c, s) -> {
			User u = c.user();
			if (c.file.length == 0)
				throw new Refuse(207, "没有收到头像图片");
			String path = "up/" + s.newId() + ".jpg";
			s.uploads.put(path, c.file);
			u.img = base + path;
			c.out.el("img", u.img);
		});
		on("yh_user_perfectinfo.do", (c, s) -> {
			User u = c.user();
			Element e = c.child("addr");
			String id = u.addrs.isEmpty() ? s.newId() : u.addrs.get(0).get("id");
			Rec r = e == null ? null : s.address(id, e.getAttribute("city_id"), e.getAttribute("county_id"),
					e.getAttribute("community_id"), e.getAttribute("name"), e.getAttribute("tel"), e.getTextContent());
			if (r == null)
				throw new Refuse(322, "请选择所在小区");
			u.sex = c.a("sex");
			if (u.addrs.isEmpty())
				u.addrs.add(r);
			else
				u.addrs.set(0, r);
		});
		on("yh_mobile_reg.do", (c, s) -> {
			s.cids.put(c.sid(), c.a("cid"));
			User u = c.userOrNull();
			if (u != null)
				u.cid = c.a("cid");
		});
		on("gg_upgrade.do", (c, s) -> {
			if (newer(s.upgrade.get("version"), c.a("c_v"))) {
				c.out.a("rc", s.upgrade.num("mode")).a("des", "发现新版本" + s.upgrade.get("version"));
				c.out.add(new X("upgrade").a("des", s.upgrade.get("des")).a("url", base + s.upgrade.get("url"))
						.a("size", s.upgrade.get("size")));
			} else
				c.out.a("des", "已是最新版本");
		});
		on("gg_feedback.do", (c, s) -> {
			User u = c.user();
			if (c.text("content").isEmpty())
				throw new Refuse(208, "请填写反馈内容");
			feedback(s, "feedback", u.id, c.text("content"));
		});
	}

	/** True when version a is later than version b (dotted numbers). */
	static boolean newer(String a, String b) {
		if (b.isEmpty())
			return false; // a client that does not say its version is not offered one
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
			int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
			if (p != q)
				return p > q;
		}
		return false;
	}

	static void feedback(Store s, String kind, String userId, String text) {
		Rec r = new Rec(kind).put("user_id", userId).put("date", Store.now("yyyyMMddHHmmss"));
		r.text = text;
		s.feedback.add(r);
	}

	private void location() {
		on("gg_city_alllist.do", (c, s) -> {
			for (Rec city : s.cities) {
				X x = new X("city").a("id", city.get("id")).a("name", city.get("name")).a("pinyin", city.get("pinyin"));
				for (Rec co : city.kids)
					x.add(new X("county").a("id", co.get("id")).a("name", co.get("name")).a("pinyin", co.get("pinyin")));
				c.out.add(x);
			}
		});
		on("gg_city_communitylist.do", (c, s) -> {
			for (Rec cm : s.communities)
				if ((c.a("county_id").isEmpty() || cm.get("county_id").equals(c.a("county_id")))
						&& (c.a("city_id").isEmpty() || cm.get("city_id").equals(c.a("city_id")))) {
					X x = new X("item");
					for (String k : "id name pinyin latitude longitude".split(" "))
						x.a(k, cm.get(k));
					c.out.add(x);
				}
		});
		on("yh_user_changaddr.do", (c, s) -> {
			Rec p = s.partnerOf(c.a("community_id"));
			if (p != null)
				c.out.add(partner(p));
		});
	}

	private void goods() {
		on("yh_user_index.do", (c, s) -> {
			X classes = new X("good_classlist"), actives = new X("good_huodong"), recommend = new X("good_recommend");
			for (Rec t : s.class1) {
				X x = new X("class1").a("id", t.get("id")).a("name", t.get("name")).a("pinyin", t.get("pinyin"))
						.a("type", t.get("type")).a("d_money", t.get("d_money")).el("img", img(t.get("img")));
				for (Rec t2 : t.kids)
					x.add(new X("class2").a("id", t2.get("id")).a("name", t2.get("name")).a("pinyin", t2.get("pinyin"))
							.el("img", img(t2.get("img"))));
				classes.add(x);
			}
			for (Rec h : s.huodong)
				actives.add(new X("huodong").a("id", h.get("id")).a("name", h.get("name")).el("img", img(h.get("img"))));
			for (Rec g : s.goods)
				if (g.num("is_recommend") == 1)
					recommend.add(good(g, LIST));
			c.out.add(classes).add(actives).add(recommend);
		});
		on("yh_adv_mylist.do", (c, s) -> {
			X list = new X("advlist");
			for (Rec ad : s.ads)
				if ((ad.get("city_id").isEmpty() || ad.get("city_id").equals(c.a("city_id")))
						&& (ad.get("county_id").isEmpty() || ad.get("county_id").equals(c.a("county_id"))))
					list.add(new X("adv").a("id", ad.get("id")).a("type", ad.get("type")).a("tilte", ad.get("tilte"))
							.el("img", img(ad.get("img"))).el("goods_id", ad.get("goods_id")));
			c.out.add(list);
		});
		on("yh_user_huodong.do", (c, s) -> {
			Rec h = Store.find(s.huodong, c.a("huodong_id"));
			if (h == null)
				throw new Refuse(303, "活动不存在");
			for (String id : h.get("goods").split(","))
				c.out.add(good(good(s, id), ACTIVE));
		});
		on("yh_user_goods_search.do", (c, s) -> {
			String key = c.a("search_key").toLowerCase();
			List<Rec> found = new ArrayList<>();
			for (Rec g : s.goods)
				if ((g.get("name") + " " + g.get("brand") + " " + g.get("code") + " " + g.get("class1_name") + " "
						+ g.get("class2_name")).toLowerCase().contains(key)
						&& (c.a("class1_id").isEmpty() || g.get("class1_id").equals(c.a("class1_id")))
						&& (c.a("class2_id").isEmpty() || g.get("class2_id").equals(c.a("class2_id"))))
					found.add(g);
			Comparator<Rec> byPrice = Comparator.comparing(g -> new BigDecimal(Store.price(g)));
			switch (c.num("sort_type", 0)) {
			case 1 -> found.sort(byPrice);
			case 2 -> found.sort(byPrice.reversed());
			case 3 -> found.sort(Comparator.comparingInt((Rec g) -> g.num("sales_sum")).reversed());
			case 4 -> found.sort(Comparator.comparingInt((Rec g) -> g.num("views")).reversed());
			default -> { }
			}
			X list = new X("good_list");
			for (Rec g : c.page(found))
				list.add(good(g, LIST));
			c.out.add(list);
		});
		on("yh_user_goods_info.do", (c, s) -> {
			Rec g = good(s, c.a("goods_id"));
			User u = c.userOrNull();
			g.put("views", g.num("views") + 1);
			if (u != null) {
				u.records.removeIf(r -> r.get("goods_id").equals(g.get("id")));
				u.records.add(0, new Rec("record").put("id", s.newId()).put("goods_id", g.get("id"))
						.put("time", Store.now("yyyyMMddHHmmss")));
			}
			X x = good(g, DETAIL).a("is_collect", u != null && u.collects.contains(g.get("id")) ? 1 : 0)
					.el("para", g.get("para")).el("bk", g.get("bk"));
			X imgs = new X("imglist");
			for (Rec i : g.kids("x_img"))
				imgs.el("x_img", img(i.text));
			int[] tally = new int[3];
			List<Rec> comments = g.kids("comment");
			for (Rec r : comments) {
				int score = r.num("shsd") + r.num("spzl") + r.num("xjb");
				tally[score >= 12 ? 0 : score >= 9 ? 1 : 2]++;
			}
			X comment = new X("comment").a("sum", comments.size());
			String[] names = { "好评", "中评", "差评" };
			for (int i = 0; i < 3; i++)
				comment.add(new X("item").a("name", names[i]).a("sum", tally[i]));
			X content = new X("content");
			for (Rec r : g.kids("content"))
				for (Rec k : r.kids)
					content.el(k.tag, k.tag.equals("img") ? img(k.text) : k.text);
			x.add(imgs).add(comment).el("video", g.get("video")).el("video_img", img(g.get("video_img"))).add(content);
			c.out.add(x);
		});
		on("yh_user_goods_collect.do", (c, s) -> {
			User u = c.user();
			String id = good(s, c.a("goods_id")).get("id");
			if (!u.collects.remove(id))
				u.collects.add(id);
		});
		on("yh_user_goods_mycollectlist.do", (c, s) -> {
			User u = c.user();
			List<String> ids = new ArrayList<>(u.collects);
			Collections.reverse(ids);
			X list = new X("good_list");
			for (String id : c.page(ids))
				list.add(good(good(s, id), LIST));
			c.out.add(list);
		});
		on("yh_user_goods_myzjlist.do", (c, s) -> {
			X list = new X("good_list");
			for (Rec r : c.page(c.user().records))
				list.add(good(good(s, r.get("goods_id")), LIST).a("item_id", r.get("id")).a("record_time", r.get("time")));
			c.out.add(list);
		});
		on("yh_user_goods_zjdel.do", (c, s) -> {
			Set<String> ids = new HashSet<>(Arrays.asList(c.text("item_id").split("\\s*,\\s*")));
			c.user().records.removeIf(r -> ids.contains(r.get("id")));
		});
	}

	private void trolley() {
		on("yh_user_shop_cart_mylist.do", (c, s) -> {
			int all = 0;
			BigDecimal total = BigDecimal.ZERO;
			for (Map.Entry<String, Integer> e : c.user().cart.entrySet()) {
				Rec g = good(s, e.getKey());
				String sum = Store.times(Store.price(g), e.getValue());
				c.out.add(good(g, CART).a("buy_sum", e.getValue()).a("total_price", sum));
				all += e.getValue();
				total = total.add(new BigDecimal(sum));
			}
			c.out.a("all_goods", all).a("total_price", Store.money(total));
		});
		on("yh_user_shop_cart_submit.do", (c, s) -> cart(c, s, true));
		on("yh_user_shop_cart_modify.do", (c, s) -> cart(c, s, false));
		on("yh_user_shop_cart_del.do", (c, s) -> {
			User u = c.user();
			if (c.a("goods_id").equals("0"))
				u.cart.clear();
			else
				for (String id : c.a("goods_id").split("\\s*,\\s*"))
					u.cart.remove(id);
		});
	}

	/** Adds the quantity sent to the trolley, or sets it; a count past the inventory is refused. */
	private void cart(Call c, Store s, boolean add) {
		User u = c.user();
		Element e = c.child("goods");
		Rec g = good(s, e == null ? "" : e.getAttribute("id"));
		int sum = Integer.parseInt(e.getAttribute("sum").trim()), stock = g.num("inventory_sum");
		if (add && sum <= 0)
			throw new Refuse(309, "购买数量不正确");
		int n = add ? u.cart.getOrDefault(g.get("id"), 0) + sum : sum;
		if (n > 0 && stock <= 0)
			throw new Refuse(302, "库存不足");
		if (n > stock)
			throw new Refuse(302, "库存不足，最多可买" + stock + "件");
		if (n <= 0)
			u.cart.remove(g.get("id"));
		else
			u.cart.put(g.get("id"), n);
	}

	private void orders() {
		on("yh_user_shop_order_gen.do", (c, s) -> {
			User u = c.user();
			Element order = c.child("order"), ad = c.child("addr");
			if (order == null || c.child("goods") == null)
				throw new Refuse(304, "购物车是空的");
			Order o = new Order();
			o.hdfk = "1".equals(order.getAttribute("is_hdfk")) ? 1 : 0;
			NodeList l = order.getElementsByTagName("goods");
			for (int i = 0; i < l.getLength(); i++) {
				Element e = (Element) l.item(i);
				Line line = new Line();
				line.good = good(s, e.getAttribute("id"));
				line.sum = Integer.parseInt(e.getAttribute("sum").trim());
				line.price = Store.price(line.good);
				if (line.sum <= 0)
					throw new Refuse(309, "购买数量不正确");
				if (line.sum > line.good.num("inventory_sum"))
					throw new Refuse(302, line.good.get("name") + " 库存不足");
				if (o.hdfk == 1 && line.good.num("level") == 2)
					throw new Refuse(305, line.good.get("name") + " 不支持货到付款");
				o.lines.add(line);
			}
			Rec saved = ad == null ? null : Store.find(u.addrs, ad.getAttribute("id"));
			o.addr = saved != null ? saved.copy() : ad == null ? null : s.address(ad.getAttribute("id"),
					ad.getAttribute("city_id"), ad.getAttribute("county_id"), ad.getAttribute("community_id"),
					ad.getAttribute("name"), ad.getAttribute("tel"), ad.getTextContent());
			if (o.addr == null || o.addr.get("name").isEmpty())
				throw new Refuse(306, "请选择收货地址");
			BigDecimal total = BigDecimal.ZERO;
			for (Line line : o.lines) {
				total = total.add(new BigDecimal(Store.times(line.price, line.sum)));
				line.good.put("inventory_sum", line.good.num("inventory_sum") - line.sum);
				line.good.put("sales_sum", line.good.num("sales_sum") + line.sum);
				u.cart.remove(line.good.get("id"));
			}
			o.id = Store.now("yyyyMMdd") + s.newId();
			o.userId = u.id;
			o.created = System.currentTimeMillis();
			o.date = Store.now("yyyyMMddHHmmss");
			o.deliverTime = order.getAttribute("deliver_time");
			o.total = Store.money(total);
			o.bk = c.text("bk");
			o.status = o.hdfk == 1 ? 2 : 1;
			o.revc = o.hdfk == 1 ? 1 : 0;
			s.orders.add(o);
			X x = order(s, o);
			c.out.a("order_id", o.id).add(new X("order").a("id", o.id).a("is_hdfk", o.hdfk)
					.a("all_goods", x.at.get("all_goods")).a("total_price", o.total).a("deliver_time", o.deliverTime));
		});
		on("yh_user_shop_order_list.do", (c, s) -> {
			User u = c.user();
			int filter = c.num("status", 0);
			List<Order> mine = new ArrayList<>();
			for (Order o : s.orders)
				if (o.userId.equals(u.id) && !o.deleted && (filter == 0 || filter == 1 && o.status == 1
						|| filter == 2 && o.status == 2 || filter == 3 && o.status == 5 && o.com == 1))
					mine.add(0, o);
			for (Order o : c.page(mine))
				c.out.add(order(s, o));
		});
		on("yh_order_getlistsum.do", (c, s) -> {
			User u = c.user();
			int[] n = new int[5];
			for (Order o : s.orders)
				if (o.userId.equals(u.id) && !o.deleted) {
					n[0]++;
					n[1] += o.status == 1 ? 1 : 0;
					n[2] += o.status == 2 ? 1 : 0;
					n[3] += o.status == 5 && o.com == 1 ? 1 : 0;
					n[4] += o.status == 3 || o.status == 4 ? 1 : 0;
				}
			c.out.a("all", n[0]).a("dfk", n[1]).a("dsh", n[2]).a("dpj", n[3]).a("tksh", n[4]);
		});
		on("yh_user_shop_order_op.do", (c, s) -> {
			Order o = order(c, s, c.a("order_id"));
			switch (c.num("op", 0)) {
			case 1 -> {
				if (o.status != 1 && o.status != 2)
					throw new Refuse(312, "该订单不能取消");
				o.status = 6;
				o.reason = c.a("bk");
				for (Line l : o.lines) {
					l.good.put("inventory_sum", l.good.num("inventory_sum") + l.sum);
					l.good.put("sales_sum", l.good.num("sales_sum") - l.sum);
				}
			}
			case 2 -> o.deleted = true;
			case 3 -> {
				if (o.status != 2)
					throw new Refuse(312, "该订单不能确认收货");
				o.status = 5;
				o.revc = 2;
				o.com = 1;
			}
			default -> throw new Refuse(500, "未知操作");
			}
		});
		on("yh_user_shop_order_goodslist.do", (c, s) -> {
			X list = new X("good_list");
			for (Line l : order(c, s, des(c.a("order_id"))).lines)
				list.add(good(l.good, ORDER_GOODS).a("is_com", l.commented ? 1 : 0));
			c.out.add(list);
		});
		on("yh_user_shop_order_commentsubmit.do", (c, s) -> {
			User u = c.user();
			Order o = order(c, s, des(c.a("order_id")));
			Element e = c.child("good");
			Line line = null;
			for (Line l : o.lines)
				if (e != null && l.good.get("id").equals(e.getAttribute("id")))
					line = l;
			if (o.status != 5 || line == null || line.commented)
				throw new Refuse(313, "该商品不能评价");
			Rec r = new Rec("comment").put("user", !u.name.isEmpty() ? u.name
					: u.tel.length() < 7 ? u.tel : u.tel.substring(0, 3) + "****" + u.tel.substring(u.tel.length() - 4))
					.put("shsd", e.getAttribute("shsd")).put("spzl", e.getAttribute("spzl")).put("xjb", e.getAttribute("xjb"))
					.put("date", Store.now("yyyyMMddHHmmss"));
			for (String k : "shsd spzl xjb".split(" "))
				if (!r.get(k).matches("[1-5]"))
					r.put(k, 5);
			r.text = c.text("comment");
			if (c.file.length > 0) {
				String path = "up/" + s.newId() + ".jpg";
				s.uploads.put(path, c.file);
				r.put("img", base + path);
			}
			line.good.kids.add(r);
			line.commented = true;
			if (o.lines.stream().allMatch(l -> l.commented))
				o.com = 2;
		});
		on("yh_user_shop_order_buynotice.do", (c, s) -> {
			Order o = order(c, s, des(c.a("order_id")));
			// an unpaid order within its payment time, or a cash-on-delivery one paid online before receipt
			if (!(o.status == 1 && Store.overdue(o) == 1 || o.status == 2 && o.hdfk == 1))
				throw new Refuse(312, "该订单不能支付");
			o.payType = des(c.a("pay_type"));
			o.payId = des(c.a("payorder_id"));
			o.status = 2;
			o.revc = 1;
			o.hdfk = 0;
			c.out.add(order(s, o));
		});
	}

	private Order order(Call c, Store s, String id) {
		Order o = s.order(c.user(), id);
		if (o == null)
			throw new Refuse(311, "订单不存在");
		return o;
	}

	private void addresses() {
		on("yh_user_addr_list.do", (c, s) -> {
			for (Rec r : c.user().addrs)
				c.out.add(addr(r));
		});
		on("yh_user_addr_edit.do", (c, s) -> {
			User u = c.user();
			Element e = c.child("addr");
			String id = e == null ? "" : e.getAttribute("id");
			Rec old = Store.find(u.addrs, id);
			if (!id.isEmpty() && old == null)
				throw new Refuse(321, "地址不存在");
			Rec r = e == null ? null : s.address(id.isEmpty() ? s.newId() : id, e.getAttribute("city_id"),
					e.getAttribute("county_id"), e.getAttribute("community_id"), e.getAttribute("name"),
					e.getAttribute("tel"), e.getTextContent());
			if (r == null)
				throw new Refuse(322, "请选择所在小区");
			if (old == null)
				u.addrs.add(r);
			else
				u.addrs.set(u.addrs.indexOf(old), r);
		});
		on("yh_user_addr_op.do", (c, s) -> {
			User u = c.user();
			Rec r = Store.find(u.addrs, c.a("addr_id"));
			if (r == null)
				throw new Refuse(321, "地址不存在");
			u.addrs.remove(r);
			if (c.a("op").equals("1"))
				u.addrs.add(0, r);
		});
	}

	private void points() {
		on("yh_points_my.do", (c, s) -> c.out.a("point_sum", c.user().points));
		on("yh_user_signday.do", (c, s) -> {
			User u = c.user();
			if (Store.now("yyyyMMdd").equals(u.signDay))
				throw new Refuse(401, "今天已经签到过了");
			u.signDay = Store.now("yyyyMMdd");
			s.earn(u, "earn", "每日签到", Store.SIGN_POINTS);
		});
		on("yh_points_goodslist.do", (c, s) -> {
			c.user();
			List<Rec> found = new ArrayList<>();
			for (Rec g : s.pgoods)
				if (g.get("name").contains(c.a("search_key")))
					found.add(g);
			X list = new X("good_list");
			for (Rec g : c.page(found))
				list.add(new X("good").a("id", g.get("id")).a("name", g.get("name")).a("code", g.get("code"))
						.a("have_point", g.get("have_point")).el("img", img(g.get("img"))).el("bk", g.text));
			c.out.add(list);
		});
		on("yh_points_goodsop.do", (c, s) -> {
			User u = c.user();
			Rec g = Store.find(s.pgoods, c.a("goods_id"));
			if (g == null)
				throw new Refuse(403, "兑换商品不存在");
			if (u.points < g.num("have_point"))
				throw new Refuse(402, "积分不足");
			s.earn(u, "exchange", g.get("name"), g.num("have_point"));
		});
		on("yh_msg_list.do", (c, s) -> {
			List<Rec> found = new ArrayList<>();
			for (Rec m : s.msgs)
				if (m.get("type").equals(c.a("type")))
					found.add(m);
			found.sort(Comparator.comparing((Rec m) -> m.get("date")).reversed());
			X list = new X("msg_list");
			for (Rec m : c.page(found))
				list.add(new X("msg").a("id", m.get("id")).a("type", m.get("type")).a("status", m.get("status"))
						.a("date", m.get("date")).a("title", m.get("title")).t(m.text));
			c.out.add(list);
		});
	}

	// ---- web pages ----

	private void page(String name, Handler h) {
		pages.put(name + ".html", h);
	}

	private static String html(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width\">"
				+ "<title>" + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
	}

	private static String p(String text) {
		return "<p>" + esc(text) + "</p>";
	}

	private static String date(String compact) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new SimpleDateFormat("yyyyMMddHHmmss").parse(compact));
		} catch (Exception e) {
			return compact;
		}
	}

	private String pic(String url) {
		return url.isEmpty() ? "" : "<p><img src=\"" + esc(url) + "\" width=\"120\"></p>";
	}

	private void webPages() {
		for (String name : "gg_system_help gg_contact gg_addin gg_user_protocol".split(" "))
			page(name, (c, s) -> {
				Rec r = text(s, name, c.q.getOrDefault("id", "1"));
				c.html = html(r.get("title"), p(r.text));
			});
		page("gg_toushu", (c, s) -> {
			Rec r = text(s, "gg_toushu", c.q.getOrDefault("id", "1"));
			if (c.ex.getRequestMethod().equals("POST")) {
				User u = c.userOrNull();
				feedback(s, "complaint", u == null ? "" : u.id, new String(c.body, UTF_8));
				c.html = "ok";
				return;
			}
			c.html = html(r.get("title"), p(r.text) + "<textarea id=\"t\" rows=\"6\" style=\"width:100%\"></textarea>"
					+ "<p><button onclick=\"send()\">提交</button></p><script>function send(){var t=document.getElementById('t').value;"
					+ "if(!t){YJXQ.ShowMsgBox('请填写投诉内容');return;}var x=new XMLHttpRequest();x.open('POST',location.href,false);"
					+ "x.send(t);YJXQ.ShowMsgBox('投诉已提交，谢谢您的反馈');YJXQ.ReturnBack();}</script>");
		});
		page("yh_msg_open_content", (c, s) -> {
			Rec m = Store.find(s.msgs, c.q.getOrDefault("msg_id", ""));
			c.html = m == null ? html("消息详情", p("消息不存在")) : html(m.get("title"), p(date(m.get("date"))) + p(m.text));
		});
		page("yh_advinfo", (c, s) -> {
			Rec ad = Store.find(s.ads, c.q.getOrDefault("adv_id", ""));
			Rec g = ad == null ? null : Store.find(s.goods, ad.get("goods_id"));
			c.html = ad == null ? html("活动详情", p("活动不存在"))
					: html(ad.get("tilte"), pic(img(ad.get("img"))) + p(ad.text)
							+ (g == null ? "" : p(g.get("name") + "  ￥" + Store.price(g))));
		});
		page("yh_user_goods_commentlist", (c, s) -> {
			Rec g = Store.find(s.goods, c.q.getOrDefault("goods_id", ""));
			StringBuilder b = new StringBuilder();
			for (Rec r : g == null ? List.<Rec>of() : g.kids("comment"))
				b.append("<div><b>").append(esc(r.get("user"))).append("</b> ").append(date(r.get("date")))
						.append(p("送货速度 " + r.get("shsd") + "  商品质量 " + r.get("spzl") + "  性价比 " + r.get("xjb")))
						.append(p(r.text)).append(pic(r.get("img"))).append("</div><hr>");
			c.html = html(g == null ? "商品评价" : g.get("name") + " 的评价", b.length() == 0 ? p("暂无评价") : b.toString());
		});
		page("yh_points_dhsm", (c, s) -> {
			Rec g = Store.find(s.pgoods, c.q.getOrDefault("id", ""));
			c.html = g == null ? html("兑换说明", p("商品不存在"))
					: html(g.get("name"), pic(img(g.get("img"))) + p("所需积分：" + g.get("have_point")) + p(g.text));
		});
		page("yh_points_xydzp", (c, s) -> c.html = html("幸运大转盘", p("每天可抽一次，奖品为积分或小礼品。")
				+ "<button onclick=\"YJXQ.ShowMsgBox('谢谢参与，明天再来')\">开始抽奖</button>"));
		page("yh_points_dhjl", (c, s) -> c.html = log(c, "兑换记录", "exchange"));
		page("yh_points_hqjl", (c, s) -> c.html = log(c, "获取记录", "earn"));
		page("yh_user_shop_orderinfo", (c, s) -> {
			User u = c.userOrNull();
			Order o = u == null ? null : s.order(u, c.q.getOrDefault("order_id", ""));
			if (o == null) {
				c.html = html("订单详情", p(u == null ? "请先登录" : "订单不存在"));
				return;
			}
			String[] states = { "", "待付款", "待收货", "", "", "已完成", "已取消" };
			StringBuilder b = new StringBuilder(p("订单号：" + o.id) + p("状态：" + states[o.status]
					+ (o.status == 5 && o.com == 2 ? "（已评价）" : "")) + p("下单时间：" + date(o.date))
					+ p("送达时间：" + (o.deliverTime.isEmpty() ? "尽快送达" : date(o.deliverTime + "00"))) + p("付款方式：" + (o.hdfk == 1 ? "货到付款" : "在线支付"))
					+ p("收货人：" + o.addr.get("name") + "  " + o.addr.get("tel"))
					+ p("地址：" + o.addr.get("city_name") + o.addr.get("county_name") + o.addr.get("community_name") + o.addr.text));
			for (Line l : o.lines)
				b.append(p(l.good.get("name") + "  ￥" + l.price + " × " + l.sum));
			b.append(p("合计：￥" + o.total));
			if (!o.bk.isEmpty())
				b.append(p("备注：" + o.bk));
			if (!o.reason.isEmpty())
				b.append(p("取消原因：" + o.reason));
			Rec partner = s.partnerOf(o.addr.get("community_id"));
			if (partner != null)
				b.append("<p>服务合伙人：" + esc(partner.get("name")) + "  <a href=\"tel:" + esc(partner.get("tel")) + "\">"
						+ esc(partner.get("tel")) + "</a></p>");
			c.html = html("订单详情", b.toString());
		});
	}

	private static Rec text(Store s, String name, String id) {
		for (Rec r : s.pages)
			if (r.get("name").equals(name) && r.get("id").equals(id))
				return r;
		for (Rec r : s.pages)
			if (r.get("name").equals(name))
				return r;
		return new Rec("page");
	}

	private static String log(Call c, String title, String kind) {
		User u = c.userOrNull();
		if (u == null)
			return html(title, p("请先登录"));
		StringBuilder b = new StringBuilder();
		for (Rec r : u.pointLog)
			if (r.tag.equals(kind))
				b.append(p(date(r.get("date")) + "  " + r.get("what") + "  " + ("earn".equals(kind) ? "+" : "-")
						+ r.get("points")));
		return html(title, p("当前积分：" + u.points) + (b.length() == 0 ? p("暂无记录") : b.toString()));
	}
}

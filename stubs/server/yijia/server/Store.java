/*
 * The data of the backend stand-in (see Server): the seed rows read from seed.xml beside this file
 * (geography, partners, catalogue, activities, ads, points goods, messages, upgrade info, text pages),
 * and everything users do, kept in memory until the next reset.
 */
package yijia.server;

import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Store {
	/** Where seed.xml is read from when it is not on the class path (the project's root is the working directory). */
	static final String SEED_FILE = "stubs/server/yijia/server/seed.xml";
	/** Points given on registering and on each daily sign-in; minutes an unpaid order may wait. */
	static final int REGISTER_POINTS = 20, SIGN_POINTS = 5, PAY_MINUTES = 30;

	/** One row: an element's attributes, its child rows and its own text. Seed rows, addresses, logs. */
	public static class Rec {
		public final String tag;
		public final Map<String, String> a = new LinkedHashMap<>();
		public final List<Rec> kids = new ArrayList<>();
		public String text = "";

		public Rec(String tag) {
			this.tag = tag;
		}

		public String get(String key) {
			return a.getOrDefault(key, "");
		}

		public Rec put(String key, Object value) {
			a.put(key, String.valueOf(value));
			return this;
		}

		int num(String key) {
			return get(key).isEmpty() ? 0 : Integer.parseInt(get(key));
		}

		List<Rec> kids(String tag) {
			List<Rec> l = new ArrayList<>();
			for (Rec r : kids)
				if (r.tag.equals(tag))
					l.add(r);
			return l;
		}

		Rec copy() {
			Rec r = new Rec(tag);
			r.a.putAll(a);
			r.text = text;
			return r;
		}
	}

	public static class User {
		public String id, tel, pwd, name = "", sex = "", img = "", cid = "", signDay = "";
		public int points;
		/** Addresses, the default one first. */
		public final List<Rec> addrs = new ArrayList<>();
		/** Trolley: goods id to quantity. */
		public final Map<String, Integer> cart = new LinkedHashMap<>();
		/** Collected goods ids, oldest first. */
		public final List<String> collects = new ArrayList<>();
		/** Browsing records (id, goods_id, time), newest first. */
		public final List<Rec> records = new ArrayList<>();
		/** Points earned ("earn") and spent ("exchange"): what, points, date. */
		public final List<Rec> pointLog = new ArrayList<>();
	}

	/** status 1 waits for payment, 2 shipped (waits for receipt), 5 completed, 6 cancelled. */
	public static class Order {
		public String id, userId, date, deliverTime, total, bk = "", reason = "", payType = "", payId = "";
		public int status, revc, com, hdfk;
		public long created;
		public boolean deleted;
		public Rec addr;
		public final List<Line> lines = new ArrayList<>();
	}

	public static class Line {
		public Rec good;
		public String price;
		public int sum;
		public boolean commented;
	}

	public final List<Rec> partners = new ArrayList<>(), cities = new ArrayList<>(), counties = new ArrayList<>(),
			communities = new ArrayList<>(), class1 = new ArrayList<>(), class2 = new ArrayList<>(),
			goods = new ArrayList<>(), huodong = new ArrayList<>(), ads = new ArrayList<>(), pgoods = new ArrayList<>(),
			msgs = new ArrayList<>(), pages = new ArrayList<>();
	public Rec upgrade = new Rec("upgrade");
	public final Map<String, User> users = new LinkedHashMap<>();
	public final Map<String, User> sessions = new HashMap<>();
	/** The last SMS code issued per phone. */
	public final Map<String, String> codes = new HashMap<>();
	/** Push client id per session. */
	public final Map<String, String> cids = new HashMap<>();
	/** Feedback and complaints: kind, user_id, date, and the text. */
	public final List<Rec> feedback = new ArrayList<>();
	/** Uploaded images by path ("up/N.jpg"). */
	public final Map<String, byte[]> uploads = new HashMap<>();
	public final List<Order> orders = new ArrayList<>();
	private int seq = 1000;

	Store() {
		try (InputStream in = Store.class.getResourceAsStream("seed.xml")) {
			byte[] seed = in != null ? in.readAllBytes() : Files.readAllBytes(Path.of(SEED_FILE));
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			Element root = f.newDocumentBuilder().parse(new java.io.ByteArrayInputStream(seed)).getDocumentElement();
			for (Rec r : rec(root).kids)
				load(r);
		} catch (Exception e) {
			throw new IllegalStateException("seed.xml: " + e, e);
		}
	}

	private void load(Rec r) {
		switch (r.tag) {
		case "city" -> {
			cities.add(r);
			for (Rec co : r.kids) {
				counties.add(co.put("city_id", r.get("id")).put("city_name", r.get("name")));
				for (Rec cm : co.kids)
					communities.add(cm.put("county_id", co.get("id")).put("city_id", r.get("id")));
			}
		}
		case "class1" -> {
			class1.add(r);
			for (Rec c2 : r.kids)
				class2.add(c2.put("class1_id", r.get("id")));
		}
		case "good" -> {
			for (String k : "level=1 is_recommend=2 is_limit=0 sales_sum=0 inventory_sum=0 views=0".split(" "))
				r.a.putIfAbsent(k.split("=")[0], k.split("=")[1]);
			r.put("class1_name", name(class1, r.get("class1_id"))).put("class2_name", name(class2, r.get("class2_id")));
			goods.add(r);
		}
		case "partner" -> partners.add(r);
		case "huodong" -> huodong.add(r);
		case "adv" -> ads.add(r);
		case "pgood" -> pgoods.add(r);
		case "msg" -> msgs.add(r);
		case "page" -> pages.add(r);
		case "upgrade" -> upgrade = r;
		default -> throw new IllegalArgumentException("unknown seed row " + r.tag);
		}
	}

	static Rec rec(Element e) {
		Rec r = new Rec(e.getTagName());
		for (int i = 0; i < e.getAttributes().getLength(); i++)
			r.put(e.getAttributes().item(i).getNodeName(), e.getAttributes().item(i).getNodeValue());
		StringBuilder text = new StringBuilder();
		NodeList l = e.getChildNodes();
		for (int i = 0; i < l.getLength(); i++) {
			Node n = l.item(i);
			if (n instanceof Element)
				r.kids.add(rec((Element) n));
			else if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE)
				text.append(n.getNodeValue());
		}
		r.text = text.toString().trim();
		return r;
	}

	static Rec find(List<Rec> l, String id) {
		for (Rec r : l)
			if (r.get("id").equals(id))
				return r;
		return null;
	}

	static String name(List<Rec> l, String id) {
		Rec r = find(l, id);
		return r == null ? "" : r.get("name");
	}

	String newId() {
		return String.valueOf(++seq);
	}

	User userByTel(String tel) {
		for (User u : users.values())
			if (u.tel.equals(tel))
				return u;
		return null;
	}

	Order order(User u, String id) {
		for (Order o : orders)
			if (o.id.equals(id) && o.userId.equals(u.id) && !o.deleted)
				return o;
		return null;
	}

	Rec partnerOf(String communityId) {
		Rec c = find(communities, communityId);
		return c == null ? null : find(partners, c.get("partner"));
	}

	/** The price a good sells at today: the limit price while its sale is on. */
	static String price(Rec g) {
		return onSale(g) ? g.get("limit_price") : g.get("now_price");
	}

	/** A limited-time sale is on today (replies send is_limit 1 only then, as the app prices by is_limit). */
	static boolean onSale(Rec g) {
		String today = now("yyyyMMdd");
		return g.num("is_limit") == 1 && !g.get("limit_price").isEmpty()
				&& today.compareTo(g.get("s_ldate")) >= 0 && today.compareTo(g.get("e_ldate")) <= 0;
	}

	static String money(BigDecimal v) {
		return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	static String times(String price, int sum) {
		return money(new BigDecimal(price).multiply(BigDecimal.valueOf(sum)));
	}

	static String now(String format) {
		return new SimpleDateFormat(format).format(new Date());
	}

	/** 1 while an unpaid order may still be paid, 2 when its payment time is over. */
	static int overdue(Order o) {
		return System.currentTimeMillis() - o.created > PAY_MINUTES * 60_000L ? 2 : 1;
	}

	/** An address row from the ids sent, with the names from the geography; null if the community is unknown. */
	public Rec address(String id, String cityId, String countyId, String communityId, String name, String tel, String street) {
		Rec cm = find(communities, communityId);
		if (cm == null || !cm.get("county_id").equals(countyId) || !cm.get("city_id").equals(cityId))
			return null;
		Rec r = new Rec("addr").put("id", id).put("city_id", cityId).put("city_name", Store.name(cities, cityId))
				.put("county_id", countyId).put("county_name", Store.name(counties, countyId))
				.put("community_id", communityId).put("community_name", cm.get("name")).put("name", name).put("tel", tel);
		r.text = street;
		return r;
	}

	void earn(User u, String kind, String what, int points) {
		u.points += "earn".equals(kind) ? points : -points;
		u.pointLog.add(0, new Rec(kind).put("what", what).put("points", points).put("date", now("yyyyMMddHHmmss")));
	}
}

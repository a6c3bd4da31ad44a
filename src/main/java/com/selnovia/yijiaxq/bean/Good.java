/*
 * Serializable goods record. Prices, limit dates and most ids are strings, while flags and counts
 * are ints. Four lists hold extra image addresses, comment tags, plain comment texts and the
 * detail content blocks; they have getters but no setters, so callers fill them in place. The
 * nested Comment class holds either one comment tag with its count or the ratings a user gives one
 * order line.
 */
package com.selnovia.yijiaxq.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.cj.bean._AbstractObject;

/**
 * 商品. Strings start empty and lists empty, never null; buy_sum starts at 1, the quantity the
 * buy dialog shows before any change.
 */
public class Good extends _AbstractObject implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Prices are strings, not numbers, and an empty string means none was set. A caller that adds
	 * up buy_price or total_price must parse them first and handle the empty case.
	 */
	String id, name, code, brand, img,
			// 原价, 现价, 限时价, 下单时单价, 小计
			ori_price, now_price, limit_price, buy_price, total_price,
			// 限时开始/结束日期 yyyyMMdd
			s_ldate, e_ldate,
			class1_id, class1_name, class2_id, class2_name,
			// 送货时间(分钟), 可为空
			deliver_time,
			// 规格参数
			para,
			// 备注
			bk,
			video, video_img,
			// 兑换所需积分 (have_point)
			hava_point,
			// "1" 已评价 (is_com)
			isComment,
			// 浏览记录编号 (item_id) 和时间
			record_id, record_time,
			// 所属订单, 评价前设置
			order_id;
	/**
	 * Flags and counts start at Java's default 0, so a good that was never marked reads as not
	 * limited, not recommended and not collected.
	 */
	int
			// 2: 热卖
			level,
			// 1: 限时抢购
			is_limit,
			is_recommend,
			is_collect,
			// 销量 (sales_sum)
			sell_sum,
			inventory_sum,
			comment_sum,
			buy_sum;
	/**
	 * 是否选中 (购物车, 浏览记录)
	 */
	boolean check;
	/**
	 * Additional image addresses, kept apart from the single img used as the thumbnail.
	 */
	List<String> imgs;
	/**
	 * Comment tags with their counts, each a Good.Comment.
	 */
	List<Comment> comments;
	/**
	 * Plain comment texts, kept separate from the Comment objects.
	 */
	List<String> comment_contents;
	/**
	 * Detail blocks in display order, each an image address or a text according to its Content
	 * type.
	 */
	List<Content> contents;

	/**
	 * All four lists are created here and never replaced, so any code holding a reference to one
	 * sees every later change made through the getters.
	 */
	public Good() {
		id = "";
		name = "";
		code = "";
		brand = "";
		img = "";
		ori_price = "";
		now_price = "";
		limit_price = "";
		buy_price = "";
		total_price = "";
		s_ldate = "";
		e_ldate = "";
		class1_id = "";
		class1_name = "";
		class2_id = "";
		class2_name = "";
		deliver_time = "";
		para = "";
		bk = "";
		video = "";
		video_img = "";
		hava_point = "";
		isComment = "";
		record_id = "";
		record_time = "";
		order_id = "";
		buy_sum = 1;
		imgs = new ArrayList<String>();
		comments = new ArrayList<Comment>();
		comment_contents = new ArrayList<String>();
		contents = new ArrayList<Content>();
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	/**
	 * The browsing-record list loads this address as the row thumbnail.
	 */
	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	/**
	 * The record list shows this with a ￥ prefix and strikes it through, beside the limit or
	 * current price.
	 */
	public String getOri_price() {
		return ori_price;
	}

	public void setOri_price(String ori_price) {
		this.ori_price = ori_price;
	}

	public String getNow_price() {
		return now_price;
	}

	public void setNow_price(String now_price) {
		this.now_price = now_price;
	}

	public String getLimit_price() {
		return limit_price;
	}

	public void setLimit_price(String limit_price) {
		this.limit_price = limit_price;
	}

	public String getBuy_price() {
		return buy_price;
	}

	public void setBuy_price(String buy_price) {
		this.buy_price = buy_price;
	}

	public String getTotal_price() {
		return total_price;
	}

	public void setTotal_price(String total_price) {
		this.total_price = total_price;
	}

	public String getS_ldate() {
		return s_ldate;
	}

	public void setS_ldate(String s_ldate) {
		this.s_ldate = s_ldate;
	}

	public String getE_ldate() {
		return e_ldate;
	}

	public void setE_ldate(String e_ldate) {
		this.e_ldate = e_ldate;
	}

	public String getClass1_id() {
		return class1_id;
	}

	public void setClass1_id(String class1_id) {
		this.class1_id = class1_id;
	}

	public String getClass1_name() {
		return class1_name;
	}

	public void setClass1_name(String class1_name) {
		this.class1_name = class1_name;
	}

	public void setClass2_id(String class2_id) {
		this.class2_id = class2_id;
	}

	public void setClass2_name(String class2_name) {
		this.class2_name = class2_name;
	}

	public String getDeliver_time() {
		return deliver_time;
	}

	public void setDeliver_time(String deliver_time) {
		this.deliver_time = deliver_time;
	}

	public String getPara() {
		return para;
	}

	public void setPara(String para) {
		this.para = para;
	}

	public String getBk() {
		return bk;
	}

	public void setBk(String bk) {
		this.bk = bk;
	}

	public String getVideo() {
		return video;
	}

	public void setVideo(String video) {
		this.video = video;
	}

	public String getVideo_img() {
		return video_img;
	}

	public void setVideo_img(String video_img) {
		this.video_img = video_img;
	}

	public String getHava_point() {
		return hava_point;
	}

	public void setHava_point(String hava_point) {
		this.hava_point = hava_point;
	}

	public String getIsComment() {
		return isComment;
	}

	public void setIsComment(String isComment) {
		this.isComment = isComment;
	}

	public String getRecord_id() {
		return record_id;
	}

	public void setRecord_id(String record_id) {
		this.record_id = record_id;
	}

	public void setRecord_time(String record_time) {
		this.record_time = record_time;
	}

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	/**
	 * Read as a flag: 1 makes the record list show limit_price, and any other value makes it show
	 * now_price.
	 */
	public int getIs_limit() {
		return is_limit;
	}

	public void setIs_limit(int is_limit) {
		this.is_limit = is_limit;
	}

	public int getIs_recommend() {
		return is_recommend;
	}

	public void setIs_recommend(int is_recommend) {
		this.is_recommend = is_recommend;
	}

	public int getIs_collect() {
		return is_collect;
	}

	public void setIs_collect(int is_collect) {
		this.is_collect = is_collect;
	}

	public int getSell_sum() {
		return sell_sum;
	}

	public void setSell_sum(int sell_sum) {
		this.sell_sum = sell_sum;
	}

	public int getInventory_sum() {
		return inventory_sum;
	}

	public void setInventory_sum(int inventory_sum) {
		this.inventory_sum = inventory_sum;
	}

	public int getComment_sum() {
		return comment_sum;
	}

	public void setComment_sum(int comment_sum) {
		this.comment_sum = comment_sum;
	}

	public int getBuy_sum() {
		return buy_sum;
	}

	public void setBuy_sum(int buy_sum) {
		this.buy_sum = buy_sum;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}

	/**
	 * Returns the live list, not a copy, so adding to it changes this Good.
	 */
	public List<String> getImgs() {
		return imgs;
	}

	public List<Comment> getComments() {
		return comments;
	}

	public List<String> getComment_contents() {
		return comment_contents;
	}

	public List<Content> getContents() {
		return contents;
	}

	/**
	 * 评价: a tag with its count from the goods detail (name, sum, str = name + sum), or the
	 * ratings and text the user gives one order line.
	 */
	public static class Comment implements Serializable {
		private static final long serialVersionUID = 1L;

		/**
		 * All nine strings start empty. sum and the three ratings are strings too, so they are
		 * stored and shown as text rather than computed.
		 */
		String name, sum, str,
				good_id,
				// 送货速度
				shsd,
				// 商品质量
				spzl,
				// 性价比 (xjb)
				zjb,
				// 评价内容
				ncontent,
				// 本地图片路径
				img;

		/**
		 * Gives every field an empty string so a rating that is only partly filled never yields
		 * null text.
		 */
		public Comment() {
			name = "";
			sum = "";
			str = "";
			good_id = "";
			shsd = "";
			spzl = "";
			zjb = "";
			ncontent = "";
			img = "";
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setSum(String sum) {
			this.sum = sum;
		}

		public void setStr(String str) {
			this.str = str;
		}

		public String getGood_id() {
			return good_id;
		}

		public void setGood_id(String good_id) {
			this.good_id = good_id;
		}

		public String getShsd() {
			return shsd;
		}

		public void setShsd(String shsd) {
			this.shsd = shsd;
		}

		public String getSpzl() {
			return spzl;
		}

		public void setSpzl(String spzl) {
			this.spzl = spzl;
		}

		public String getZjb() {
			return zjb;
		}

		public void setZjb(String zjb) {
			this.zjb = zjb;
		}

		public String getNcontent() {
			return ncontent;
		}

		public void setNcontent(String ncontent) {
			this.ncontent = ncontent;
		}

		public String getImg() {
			return img;
		}

		public void setImg(String img) {
			this.img = img;
		}
	}
}

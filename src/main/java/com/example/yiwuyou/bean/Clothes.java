/*
 * One order line item as the detail service returns it: name, unit price, count, photo URL, an
 * order total and a selection flag. It has only plain getters and setters, with no checks on any
 * value.
 */
package com.example.yiwuyou.bean;

// 服装（订单条目）
public class Clothes {
	private String clothseName;
	private double price;
	private int count;
	private String photo;
	/**
	 * GetYiFuDetail fills this from the reply's totalPrice, which the local test service sends as
	 * the sum for the whole order on every row, not as this row's price × count.
	 */
	private double totalPrice;
	/**
	 * GetYiFuDetail never sets this, so items it loads start as false.
	 */
	private boolean select;

	public String getClothseName() {
		return clothseName;
	}

	public void setClothseName(String clothseName) {
		this.clothseName = clothseName;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	// 订单总价
	public double getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(double totalPrice) {
		this.totalPrice = totalPrice;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}

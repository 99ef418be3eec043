/*
 * Describes one purchase for doChannelPay as Strings: the aggregate order id, and the product's
 * id, name and price.
 */
package com.gartavia.utils;

public class JuHePayInfo {
	private String juHeOrderId;
	private String productId;
	private String productName;
	/**
	 * Price is decimal text: "6.5" is reported as 650 (6.5 × 100) to Baidu and GDT, and as 6.5 to
	 * TurboAgent and HIO.
	 */
	private String productPrice;

	public String getJuHeOrderId() { return juHeOrderId; }
	public void setJuHeOrderId(String juHeOrderId) { this.juHeOrderId = juHeOrderId; }
	public String getProductId() { return productId; }
	public void setProductId(String productId) { this.productId = productId; }
	public String getProductName() { return productName; }
	public void setProductName(String productName) { this.productName = productName; }
	public String getProductPrice() { return productPrice; }
	public void setProductPrice(String productPrice) { this.productPrice = productPrice; }
}

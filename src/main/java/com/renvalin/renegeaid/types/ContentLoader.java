/*
 * Runnable that sets its HtmlDialog's html to the resource hash and versionKey to the dataSource
 * text.
 */
package com.renvalin.renegeaid.types;

final class ContentLoader implements Runnable {
	final HtmlDialog owner;
	
	ContentLoader(HtmlDialog owner_) {
		owner = owner_;
	}
	
	@Override
	public final void run() {
		owner.html    = owner.loadHtml();
		owner.versionKey = owner.dataSource.getText();
	}
}

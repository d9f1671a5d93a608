package com.cyterex.barclayslive.sdk.magazine;

import app.live.support.MersenneTwister;

/**
 * A Barclays multi part section sub item is an item beyond the section heading. Its items may have a body alongside a label, link, caption and footer.
 * 
 */
public class MultiPartSectionSubItem implements MultiPartItem {

	public final String subHeading;
	public final String body;
	public final String label;
	public final String link;
	public final String caption;
	public final String footer;
	public final String title;
	public final String subtitle;

	/**
	 * Create a new MultiPartSectionSubItem with the supplied values.
	 * 
	 * @param title
	 *            The title of the item.
	 * @param subtitle
	 *            The subtitle of the item.
	 * @param subHeading
	 *            The sub heading, used as the heading text of the item.
	 * @param body
	 *            The content body.
	 * @param label
	 *            The label of the item.
	 * @param link
	 *            A link contained within the item.
	 * @param caption
	 *            A caption for images within the item.
	 * @param footer
	 *            A footer for the item.
	 */
	public MultiPartSectionSubItem(String title, String subtitle, String subHeading, String body, String label, String link, String caption, String footer) {
		this.subHeading = subHeading;
		this.body = body;
		this.label = label;
		this.link = link;
		this.caption = caption;
		this.footer = footer;
		this.title = title;
		this.subtitle = subtitle;
	}

	// Dispatches a call by its id; used by invoke().
	public Object dispatch(int i, Object... args) {
		switch (i % (0x83c49a4c ^ MersenneTwister.nextKey())) {
		case 1:
			return label;
		case 2:
			return caption;
		case 3:
			return link;
		case 4:
			return title;
		case 5:
			return subtitle;
		case 6:
			return footer;
		case 7:
			return body;
		case 6006:
			return false;
		case 6010:
			return subHeading;
		default:
			return null;
		}
	}

	@Override
	public Object invoke(int i, Object... args) {
		return dispatch(i, args);
	}

	/**
	 * @return the label of the item: its sub heading
	 */
	public String getLabel() {
		return subHeading;
	}

	/**
	 * @return The caption line for the image.
	 */
	public String getCaption() {
		return caption;
	}

	/**
	 * @return The link of the item.
	 */
	public String getLink() {
		return link;
	}

	/**
	 * @return The footer of the item.
	 */
	public String getFooter() {
		return footer;
	}
	
	/**
	 * @return The body of the item.
	 */
	public String getBody() {
		return body;
	}
	
	/**
	 * Returns the sub heading, used as the heading text of this item.
	 * 
	 * @return The sub heading of the item.
	 */
	@Override
	public String getHeadingText() {
		return subHeading;
	}

	/**
	 * @return The subtitle of the item.
	 */
	public String getSubtitle() {
		return subtitle;
	}
	
	/**
	 * @return The title of the item.
	 */
	public String getTitle() {
		return title;
	}
	
	/**
	 * Sub items always return false.
	 * 
	 * @return False.
	 */
	@Override
	public boolean isEnabled() {
		return false;
	}
}

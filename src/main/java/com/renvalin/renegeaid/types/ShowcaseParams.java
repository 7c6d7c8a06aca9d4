package com.renvalin.renegeaid.types;

/**
 * <p>A labeling class used for managing the <code>ShowcaseView</code> and its 
 * linked <code>OnClickListener</code> within the Activity contexts.  This 
 * helper class also allows for flat customization of the linked text, text 
 * alignment, target views to use, and button location.</p>
 * 
 */
public final class ShowcaseParams {
	public int targetResId;
	public boolean targetIsActionBar;
	public int titleResId;
	public int textResId;
	public int textPosition;
	public int buttonPosition;
	public boolean buttonHidden;
	
	/**
	 * In ShowcaseHelper, targetResId 0 hides the target and -1 selects an override view;
	 * textPosition runs 1 to 5, and buttonPosition 2 means bottom-left, with other values falling
	 * back.
	 */
	public ShowcaseParams(
			int targetResId, boolean targetIsActionBar, int titleResId, 
			int textResId, int textPosition, int buttonPosition, boolean isHidden) {
		this.targetResId = targetResId;
		this.targetIsActionBar = targetIsActionBar;
		this.titleResId = titleResId;
		this.textResId = textResId;
		this.textPosition = textPosition;
		this.buttonPosition = buttonPosition;
		this.buttonHidden = isHidden;
	}

	@Override
	public String toString() {
		return "ShowcaseParams" +
				"{buttonPosition=" + buttonPosition +
				", targetResId=" + targetResId +
				", targetIsActionBar=" + targetIsActionBar +
				", titleResId=" + titleResId +
				", textResId=" + textResId +
				", textPosition=" + textPosition +
				", buttonHidden=" + buttonHidden +
			'}';
	}

}

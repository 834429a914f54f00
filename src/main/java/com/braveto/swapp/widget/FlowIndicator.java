package com.braveto.swapp.widget;

/**
 * Besides page-switch callbacks inherited from ViewFlow, implementers also receive raw scroll
 * offsets between switches.
 */
public interface FlowIndicator extends ViewFlow.ViewSwitchListener {
	/**
	 * Set the current ViewFlow.
	 */
	public void setViewFlow(ViewFlow view);

	/**
	 * Reports a scroll of the ViewFlow.
	 * 
	 * @param h
	 *            the horizontal scroll position of the ViewFlow
	 * @param v
	 *            the vertical scroll position of the ViewFlow
	 * @param oldh
	 *            the previous horizontal scroll position
	 * @param oldv
	 *            the previous vertical scroll position
	 */
	public void onScrolled(int h,int v,int oldh,int oldv);
}

package app.ads.ui;

/**
 * Supplies the layout resource that BaseAdActivity sets as its content view
 */
public interface LayoutProvider {
	/**
	 * Put a LinearLayout with id ad_linear in this layout, or no banner is added.
	 */
	int getLayoutId();
}

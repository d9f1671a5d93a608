/*
 * Passes a menu item click to the nested menuItemClicked call on the held MultimediaService and
 * reports the click as handled.
 */
package app.live.support;

import android.view.MenuItem;

import com.cyterex.barclayslive.app.live.MultimediaService;

public class MenuClickHandler implements MenuItem.OnMenuItemClickListener {

	public final MultimediaService service;

	public MenuClickHandler(MultimediaService service) {
		this.service = service;
	}

	private Object dispatchEvent(int selector, Object... args) {
		switch( selector % ( 0x83c49a4c ^ MersenneTwister.nextInt() ) ) {
			case 3739:
				MenuItem menuItem = ( MenuItem ) args[ 0 ];
				MultimediaService._$$Nest$mmenuItemClicked( this.service );
				return true;
		}
		return null;
	}

	public Object dispatch(int selector, Object... args) {
		return dispatchEvent(selector, args);
	}

	@Override
	public boolean onMenuItemClick(MenuItem menuItem) {
		// If the run-time remainder matches no case, dispatchEvent returns null and unboxing to
		// boolean throws NullPointerException.
		return ( Boolean ) dispatchEvent(520685, menuItem);
	}
}

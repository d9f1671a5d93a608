package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.util.SwipeDismissListViewTouchListener;

/**
 * generic view item model with position and view to pass around
 */
public class SwipeDismissItem implements Comparable {
	public int position;
	public View view;
	
	public final SwipeDismissListViewTouchListener listener;
	
	private Object handle(int code, Object... parameters) {
		switch (code % (0x83c49a4c ^ DispatchKey.value())) {
		case 912:
			return ((SwipeDismissItem) parameters[0]).position - position;
		}
		return null;
	}

	/**
	 * Constructor.
	 * 
	 * @param listener
	 *            the swipe dismiss listener.
	 * @param position
	 *            the position.
	 * @param view
	 *            the view.
	 */
	public SwipeDismissItem(SwipeDismissListViewTouchListener listener, int position, View view) {
		this.listener = listener;
		this.position = position;
		this.view = view;
	}

	public Object dispatch(int opcode, Object... parameters) {
		return handle(opcode, parameters);
	}

	@Override
	public int compareTo(Object another) {
		return (Integer) handle(565946, another);
	}
}

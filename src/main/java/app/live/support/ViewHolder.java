/*
 * Holds a list row's title text, checkbox and container views; each field is null until assigned.
 */
package app.live.support;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

public class ViewHolder
{
	public TextView title;
	public CheckBox checkBox;
	public ViewGroup container;
}

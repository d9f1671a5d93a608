/*
 * The utility attaches or detaches a single global layout listener on the activity's decor view,
 * so that the listener can react as the window layout changes with the keyboard. setListening
 * routes its flag through a dispatcher that adds or removes that same listener instance.
 */
package com.cyterex.barclayslive.app.live.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

import app.live.support.KeyboardLayoutListener;
import app.live.support.MersenneTwister;

/**
 * Stackable Keyboard is a utility to keep a view anchored to the keyboard,
 * by listening to global layout changes of the window's decor view.
 */
public class StackableKeyboardUtil {

	/**
	 * Field initializers run before the constructor body, so the listener receives this before
	 * decorView and anchorView are assigned.
	 */
	public ViewTreeObserver.OnGlobalLayoutListener layoutListener = new KeyboardLayoutListener(this);
	
    public View decorView;
    public View anchorView;

    public StackableKeyboardUtil(Activity activity,View anchorView) {
    	decorView = activity.getWindow().getDecorView();
    	this.anchorView = anchorView;
    }
    
    public void setListening(boolean listen){
    	dispatchKeyboard(553013, listen);
    }

	public Object dispatch(int which, Object... args) {
		return dispatchKeyboard(which, args);
	}
	
	private Object dispatchKeyboard(int which, Object... args){
		switch (which % (0x83c49a4c ^ MersenneTwister.nextInt())) {
		case 1:
		{
			boolean listen = (Boolean) args[0];
			if(decorView != null){
				if(listen){
					// Removal works only because the same listener instance that was added is
					// passed again. A null decor view skips both add and remove, and every path
					// returns null.
					decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
		        } else {
		        	decorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
		        }
			}
		}
			break;
		default:
			break;
		}
		
		return null;
		
	}
}

/*
 * Represents a list node in the flow layout. The constructor converts the list handle into a
 * content-element handle for the ContentNode base and keeps the original list handle in mImpl.
 * Every list-specific native call uses mImpl. addItem wraps each new item in a ListItem.
 * ListItemNumberFormat pairs each constant with the integer passed to native code, and a static
 * map gives lookup from an integer back to its constant.
 */
package com.soldebex.layout;

import com.soldebex.common.PDFNetException;

import java.util.HashMap;

public class List extends ContentNode
{
	
	public enum ListItemNumberFormat 
    {
        e_none(0),
        e_decimal(1),
        e_lower_roman(2),
        e_upper_roman(3),
        e_lower_letter(4),
        e_upper_letter(5),
        e_ordinal(6),
        e_ordinal_text(7),
        e_chinese_counting(8),
        e_chinese_counting_thousand(9),
        e_cardinal_text(10),
        e_decimal_zero(11);
        
        public final int value;
        /**
         * Filled once in the static block from values(). Each constant has a distinct value, so
         * each integer from 0 to 11 maps to exactly one format, and get on any other integer
         * returns null.
         */
        public static HashMap<Integer, ListItemNumberFormat> formatsByValue = new HashMap<Integer, ListItemNumberFormat>();

        static {
            for (ListItemNumberFormat format : ListItemNumberFormat.values())
                formatsByValue.put(format.value, format);
        }
        
        ListItemNumberFormat(int value) 
        {
            this.value = value;
        }
    }

	public long mImpl;
	public List(long impl) throws PDFNetException
	{
		// Each List holds two handles: the base class gets the content-element view, and mImpl
		// keeps the list handle needed by SetNumberFormat, AddItem, Level and Id.
		super(AsContentElement(impl));
		mImpl = impl;
	}
	
	/********************************************************
	 * Model
	 *******************************************************/
	
	/**
	 * Specifies how the list item numbers are formatted.
	 * 
	 * @param format
	 * @throws PDFNetException
	 */
	public void setNumberFormat(ListItemNumberFormat format) throws PDFNetException
	{
		// Same as calling the three-argument overload with suffix "." and parentNumbers false.
		SetNumberFormat(mImpl, format.value, ".", false);
	}
	
	public void setNumberFormat(ListItemNumberFormat format, String suffix, boolean parentNumbers) throws PDFNetException
	{
		SetNumberFormat(mImpl, format.value, suffix, parentNumbers);
	}
	
	public TextStyledElement getLabelStyle() throws PDFNetException
	{
		// Asks native code for the content-element view of the list handle again, rather than
		// reusing a stored value, and wraps it for label styling.
		return new TextStyledElement(AsContentElement(mImpl));
	}
	
	/**
	 * Specifies the starting index of list item numbers.
	 */
	public void setStartIndex(int index) throws PDFNetException
	{
		SetStartIndex(mImpl, index);
	}
	
	public ListItem addItem() throws PDFNetException
	{
		long item = AddItem(mImpl);
		return new ListItem(item);
	}
	
	/**
	 * Continue the previous list.
	 * 
	 * @throws PDFNetException
	 */
	public void continueList() throws PDFNetException
	{
		ContinueList(mImpl);
	}
	
	/**
	 * The indentation level of this list. The outermost list (list 
	 * without parent) has a level of 0.
	 * 
	 * @return
	 * @throws PDFNetException 
	 */
	public int getIndentationLevel() throws PDFNetException
	{
		// Read natively on each call; nothing is cached on the Java side.
		return Level(mImpl);
	}
	
	public int getListIdentifier() throws PDFNetException
	{
		return Id(mImpl);
	}
	
	
	/********************************************************
	 * Native Methods
	 *******************************************************/
	
	public static native long AsContentElement(long impl) throws PDFNetException;
	public static native long AddItem(long impl) throws PDFNetException;
	
	public static native void ContinueList(long impl) throws PDFNetException;
	public static native void SetNumberFormat(long impl, int format, String suffix, boolean parentNumbers) throws PDFNetException;
	public static native void SetStartIndex(long impl, int index) throws PDFNetException;
	
	public static native int Level(long impl) throws PDFNetException;
	public static native int Id(long impl) throws PDFNetException;
}

package com.soldebex.layout;

import com.soldebex.common.PDFNetException;

public class ListItem extends ContentNode
{

	public long mImpl;
	
	public ListItem(long impl) throws PDFNetException
	{
		// Like List, this passes the converted element handle to super and keeps the item handle
		// in mImpl for the item-specific natives.
		super(AsContentElement(impl));
		mImpl = impl;
	}
	
	/********************************************************
	 * Model
	 *******************************************************/
	
	/**
	 * Adds an empty paragraph to the list as the list item.
	 * 
	 * @return
	 * @throws PDFNetException 
	 */
    public Paragraph addParagraph() throws PDFNetException
    {
		long p = AddParagraph(mImpl);
		return new Paragraph(p);
    }
    
    /**
     * Adds a paragraph to the list as a list item with the given text.
     * 
     * @param text
     * @return
     */
    public Paragraph addParagraph(String text) throws PDFNetException
    {
		// The paragraph exists before addText runs, so if addText fails, an empty paragraph is
		// left in the item.
		long p = AddParagraph(mImpl);
		Paragraph ret = new Paragraph(p);
		ret.addText(text);
		return ret;
    }
	
    /**
     * Adds a sublist to the list item.
     * 
     * @return 
     * @throws PDFNetException 
     */
    public List addList() throws PDFNetException
    {
    	long l = AddList(mImpl);
    	// The sublist belongs to this item; its List constructor derives its own element handle.
    	return new List(l);
    }
    
    /**
     * The indentation level of this list item. The outermost list (list 
     * without parent) has a level of 0.
     * 
     * @return
     * @throws PDFNetException 
     */
    public int getIndentationLevel() throws PDFNetException
    {
        // Counted from 0 at the outermost list.
        return Level(mImpl);
    }
    
    /**
     * The identifier of the containing list.
     * 
     * @return
     * @throws PDFNetException 
     */
    public int getListIdentifier() throws PDFNetException
    {
    	return Id(mImpl);
    }
    
    /**
     * The sequential index of the list item within the containing list.
     * 
     * @return
     * @throws PDFNetException 
     */
    public int getItemIndex() throws PDFNetException
    {
    	return Index(mImpl);
    }
	
	/********************************************************
	 * Native Methods
	 *******************************************************/
	
	public static native long AsContentElement(long impl) throws PDFNetException;
	public static native long AddParagraph(long impl) throws PDFNetException;
	public static native long AddList(long impl) throws PDFNetException;
	
	public static native int Level(long impl) throws PDFNetException;
	public static native int Id(long impl) throws PDFNetException;
	public static native int Index(long impl) throws PDFNetException;

	
}

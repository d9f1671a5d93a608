/*
 * Wraps a native layout-element handle and offers checked downcasts. Each as* method asks the
 * native side for the element viewed as one specific kind, then wraps a nonzero result in the
 * matching Java class and returns null when the native call gives 0. getTextStyledElement skips
 * that check and wraps the same handle directly. The class has no release method.
 */
package com.soldebex.layout;

import com.soldebex.common.PDFNetException;

public class ContentElement {

	/**
	 * Raw native handle; every method passes it unchanged to native code.
	 */
	public long mImpl;
	
	public ContentElement(long impl)
	{
		mImpl = impl;
	}
	
	/********************************************************
	 * Model
	 *******************************************************/
	
	public TextStyledElement getTextStyledElement()
	{
		// No conversion is done, so the style object and this element share the same native
		// handle.
		return new TextStyledElement(mImpl);
	}
	
	public TextRun asTextRun() throws PDFNetException
	{
		long tr = AsTextRun(mImpl);
		// A 0 result means the element is not this kind, so callers get null and must check before
		// use; the other as* methods follow the same rule.
		return tr != 0 ? new TextRun(tr) : null;
	}
	
	public ContentNode asContentNode() throws PDFNetException
	{
		long cn = AsContentNode(mImpl);
		return cn != 0 ? new ContentNode(cn) : null;
	}
	
	public Paragraph asParagraph() throws PDFNetException
	{
		long cn = AsParagraph(mImpl);
		return cn != 0 ? new Paragraph(cn) : null;
	}
	
	public List asList() throws PDFNetException
	{
		long cn = AsList(mImpl);
		return cn != 0 ? new List(cn) : null;
	}
	
	public ListItem asListItem() throws PDFNetException
	{
		long cn = AsListItem(mImpl);
		return cn != 0 ? new ListItem(cn) : null;
	}
	
	public TableCell asTableCell() throws PDFNetException
	{
		long cn = AsTableCell(mImpl);
		return cn != 0 ? new TableCell(cn) : null;
	}
	
	public TableRow asTableRow() throws PDFNetException
	{
		long cn = AsTableRow(mImpl);
		return cn != 0 ? new TableRow(cn) : null;
	}
	
	public Table asTable() throws PDFNetException
	{
		long cn = AsTable(mImpl);
		return cn != 0 ? new Table(cn) : null;
	}
	
	public static native long AsTextRun(long element) throws PDFNetException;
	public static native long AsContentNode(long element) throws PDFNetException;
	public static native long AsParagraph(long element) throws PDFNetException;
	public static native long AsList(long element) throws PDFNetException;
	public static native long AsListItem(long element) throws PDFNetException;
	
	public static native long AsTableCell(long element) throws PDFNetException;
	public static native long AsTableRow(long element) throws PDFNetException;
	public static native long AsTable(long element) throws PDFNetException;
}

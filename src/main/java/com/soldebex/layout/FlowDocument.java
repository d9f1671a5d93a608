/*
 * Builds a flowing document through native calls. The constructor creates the handle, and the add*
 * methods and getBody wrap new or existing nodes. The page-setting methods set defaults, and
 * paginateToPDF turns the content into a PDFDoc. destroy, close and finalize all route to one
 * release step that zeroes the handle.
 */
package com.soldebex.layout;

import com.soldebex.common.PDFNetException;
import com.soldebex.pdf.PDFDoc;

public class FlowDocument implements AutoCloseable
{

	public long handle;
	
	public FlowDocument() throws PDFNetException
	{
		handle = Create();
	}
	
	public void destroy() throws PDFNetException
	{
		// The zero check makes release idempotent, so close followed by finalize calls Destroy
		// only once.
		if (handle != 0)
		{
			Destroy(handle);
			handle = 0;
		}
	}
	
	@Override
	@SuppressWarnings("deprecation")
	public void finalize() throws Throwable
	{
		destroy();
	}
	
	/********************************************************
	 * Model
	 *******************************************************/
	
    public Paragraph addParagraph() throws PDFNetException
    {
		long p = AddParagraph(handle);
		return new Paragraph(p);
    }
    
    public Paragraph addParagraph(String text) throws PDFNetException
    {
		long p = AddParagraph(handle);
		// Wraps the new paragraph first, then appends the text through it, just as calling
		// addParagraph() and then addText would.
		Paragraph ret = new Paragraph(p);
		ret.addText(text);
		return ret;
    }

    public Table addTable() throws PDFNetException
    {
    	long p = AddTable(handle);
    	return new Table(p);
    }
    
    public List addList() throws PDFNetException
    {
    	long p = AddList(handle);
    	return new List(p);
    }
    
	/********************************************************
	 * Page Settings
	 *******************************************************/
    
    public void setDefaultMargins(double left, double top, double right, double bottom) throws PDFNetException
    {
    	// Argument order is left, top, right, bottom, and these values are defaults rather than
    	// per-page settings.
    	SetDefaultMargins(handle, left, top, right, bottom);
    }

    public void setDefaultPageSize(double width, double height) throws PDFNetException
    {
    	SetDefaultPageSize(handle, width, height);
    }
	
	/********************************************************
	 * Paginate
	 *******************************************************/
    
    public PDFDoc paginateToPDF() throws PDFNetException
    {
		// The native result is handed to PDFDoc.__Create to become a PDFDoc.
		long pdf = PaginateToPDF(handle);
		return PDFDoc.__Create(pdf); 
    }
	
    /********************************************************
	 * Native Methods
	 *******************************************************/

	public static native long Create() throws PDFNetException;
	public static native void Destroy(long impl) throws PDFNetException;
	
	public static native long AddParagraph(long impl) throws PDFNetException;
	public static native long AddList(long impl) throws PDFNetException;
	public static native long AddTable(long impl) throws PDFNetException;
	public static native long GetBody(long impl) throws PDFNetException;
	
	public static native void SetDefaultMargins(long impl, double left, double top, double right, double bottom) throws PDFNetException;
	public static native void SetDefaultPageSize(long impl, double width, double height) throws PDFNetException;
	
	public static native long PaginateToPDF(long l) throws PDFNetException;

 

	public ContentNode getBody() throws PDFNetException {
		// Wraps the body handle in a ContentNode with no zero check, unlike the as* methods of
		// ContentElement.
		long p = GetBody(handle);
		return new ContentNode(p);
	}

	@Override
	public void close() throws PDFNetException {
		destroy();
	}
	
	
}

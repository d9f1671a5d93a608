/*
 * Iterates content elements by asking native code for each next handle and wrapping it; context is
 * carried along unchanged, including into clones.
 */
package com.soldebex.layout;

import com.soldebex.common.PDFNetIterator;

public class ContentNodeIterator extends PDFNetIterator<ContentElement>
{
	
	public Object context;
	
	public ContentNodeIterator(long impl, Object context)
	{
		this.impl = impl;
		this.context = context;
	}

	@Override
	public ContentElement next() 
	{
		long obj = NextD(impl);
		return new ContentElement(obj);
	}

	@Override
	public Object clone() 
	{
		return new ContentNodeIterator(Clone(impl), context);
	}

}

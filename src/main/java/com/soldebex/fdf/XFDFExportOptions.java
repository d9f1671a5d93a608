package com.soldebex.fdf;

import com.soldebex.common.PDFNetException;
import com.soldebex.pdf.OptionsBase;
import com.soldebex.sdf.Obj;

/**
 * Option dictionary for XFDF
 */
public class XFDFExportOptions extends OptionsBase
{
	/**
	 * Default constructor
	 * 
	 * @throws PDFNetException the pdfnet exception
	 */
	public XFDFExportOptions() throws PDFNetException
	{
		super();
	}
	
    /**
     * Constructor for a given dictionary in string
     *
     * @param str the string
     * @throws PDFNetException the PDFNet exception
     */
    public XFDFExportOptions(String str) throws PDFNetException
    {
    	super(str);
    }

	/**
	 * The dictionary's handle stays owned by mDict, so it is valid only while this options object
	 * lives.
	 */
	public final long getHandle() throws PDFNetException
	{
		return mDict.__GetHandle();
	}

	/**
	 * Get whether annotation appearances are written.
	 *
	 * Defaults to false.
	 *
	 * @return true if annotation appearances are written.
	 * @throws PDFNetException the PDFNet exception
	 */
	public boolean getWriteAnnotationAppearance() throws PDFNetException
	{
		Obj option = mDict.findObj("WriteAnnotationAppearance");
		// A missing key and an explicit null entry both read as the default, false.
		if (option != null && !option.isNull())
			return option.getBool();

		return false;
	}

	/**
	 * Set whether annotation appearances are written
	 *
	 * @param value the boolean value
	 * @return A reference to itself
	 * @throws PDFNetException the PDFNet exception
	 */
	public XFDFExportOptions setWriteAnnotationAppearance(boolean value) throws PDFNetException
	{
		// This key must match the one read by getWriteAnnotationAppearance, or the setting is
		// silently ignored.
		putBool("WriteAnnotationAppearance", value);
		return this;
	}

	/**
	 * Get whether imagedata for some annotation types are written.
	 *
	 * Defaults to true.
	 *
	 * @return whether imagedata for some annotation types are written.
	 * @throws PDFNetException the PDFNet exception
	 */
	public boolean getWriteImagedata() throws PDFNetException
	{
		Obj option = mDict.findObj("WriteImagedata");
		// An absent key or a null entry defaults to true, the opposite of the appearance option.
		if (option != null && !option.isNull())
			return option.getBool();

		return true;
	}

	/**
	 * Set whether imagedata for some annotation types are written
	 *
	 * @param value the boolean value
	 * @return A reference to itself
	 * @throws PDFNetException the PDFNet exception
	 */
	public XFDFExportOptions setWriteImagedata(boolean value) throws PDFNetException
	{
		// This key must match the one in getWriteImagedata.
		putBool("WriteImagedata", value);
		return this;
	}
}

package app.live.support;

import android.app.Activity;

import com.cyterex.barclayslive.app.common.ui.views.CustomProgressDialog;

import java.util.Iterator;

/**
 * This class is an iterator class, which iterates on objects of an Array and returns them
 */
public class ArrayIterable implements Iterable, Iterator {

    public Object[] elements = null;
    public int pos = 0;


    /**
     *  Creates and shows a progress dialog.
     * @param context
     * @param message
     * @param indeterminate
     * @return the shown dialog
     */
    public static CustomProgressDialog showProgressDialog(Activity context,
                                                 String message,
                                                 boolean indeterminate) {
        final CustomProgressDialog progressDialog = (CustomProgressDialog) CertificateTrustManager.createProgressDialog(372684, context, message, indeterminate);
        progressDialog.show();

        return progressDialog;
    }


    public ArrayIterable(Object[] elements) {
        this.elements = elements;
    }


    @Override
    public boolean hasNext() {
        return pos < elements.length;
    }


    @Override
    public Iterator iterator() {
        return this;
    }


    @Override
    public Object next() {
        return elements[pos++];
    }


    @Override
    public void remove() {
        throw new UnsupportedOperationException();

    }

}

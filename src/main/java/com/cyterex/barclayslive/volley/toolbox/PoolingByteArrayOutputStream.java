package com.cyterex.barclayslive.volley.toolbox;

import app.live.support.MersenneTwister;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * A variation of {@link java.io.ByteArrayOutputStream} that uses a pool of byte[] buffers instead
 * of always allocating them fresh.
 */
public class PoolingByteArrayOutputStream extends ByteArrayOutputStream {
    /**
     * The buffer pool to get byte[] buffers from. This only serves as an allocator.
     */
    public final ByteArrayPool pool;

    /**
     * Constructs a new PoolingByteArrayOutputStream with a default size.
     */
    public PoolingByteArrayOutputStream(ByteArrayPool pool) {
        this(pool, 256);
    }

    /**
     * Constructs a new {@code ByteArrayOutputStream} with a default size of
     * {@code size} bytes. If more than {@code size} bytes are written to this
     * instance, the underlying byte array will expand.
     * 
     * @param size initial size for the underlying byte array. The value will be
     *        pinned to a default minimum size.
     */
    public PoolingByteArrayOutputStream(ByteArrayPool pool, int size) {
        this.pool = pool;
        buf = pool.getBuf(Math.max(size, 256));
    }

    @Override
    public void close() throws IOException {
    	dispatchStream(  457715);
    }

    @Override
    public void finalize() {
    	dispatchStream(  336620);
    	
    }

    @Override
    public void write(int oneByte) {
    	dispatchStream(  552957,oneByte);
    }

    @Override
    public void write(byte[] buffer, int offset, int len) {
    	dispatchStream(  528919,buffer,offset,len);
    	
    }

    private final Object dispatchStream(int actionId, Object... args) {
    	try {
	    switch (actionId % (0x83c49a4c ^ MersenneTwister.nextInt())) {

        case 879:
          pool.returnBuf(buf);
            this.buf = null;
            super.close();
        return  null;

        case 3: {
	        // makes room for the given number of extra bytes
	        int newcount = (Integer) args[0];
	        if (count + newcount > buf.length) {
	            byte[] newbuf = pool.getBuf((count + newcount) * 2);
	            System.arraycopy(buf, 0, newbuf, 0, count);
	            pool.returnBuf(buf);
	            buf = newbuf;
	        }
       
            return  null;
        }
            
        case 5962: {
        	byte[] buffer = (byte[]) args[0];
        int offset = (Integer) args[1];
        int len = (Integer) args[2];
       	synchronized (this) {
	       	dispatchStream(  36069,len);
	            super.write(buffer, offset, len);
	      }          	
            return null; 	
        }
        case 5956: {
          int oneByte = (Integer) args[0];
        	
         synchronized (this) {
                dispatchStream( 
                  36069,1);
                super.write(oneByte);
        }
            return null;
        }
       	
      case 4:
	          pool.returnBuf(buf);
	       
	            return  null;
        }
    	
        return null;
    	} catch (Throwable t) {
    		throw sneakyThrow(t);
    	}
    }

		public Object dispatch(int i, Object... aobj) {
			return dispatchStream( i, aobj);
		}

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
   
}

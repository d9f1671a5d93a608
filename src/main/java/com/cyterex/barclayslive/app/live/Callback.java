package com.cyterex.barclayslive.app.live;

import java.io.Serializable;

public interface Callback<R> extends Serializable {

    void onResult(R result);
}

package com.cyterex.barclayslive.sdk.net.factory;

public class SocketHelper {
}

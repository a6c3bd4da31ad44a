// Stand-in for the messaging app SDK's base request.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
	public String transaction;
}

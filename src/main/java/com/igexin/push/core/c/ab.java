/*
 * Passes the bytes of f.w through EncryptUtils.getBytesEncrypted and hands the result to
 * access$1800 on the shared h instance with 19.
 */
package com.igexin.push.core.c;

import com.igexin.push.util.EncryptUtils;

class ab extends com.igexin.push.b.d_2
{
	final h a;

	ab(h outer)
	{
		super();
		a = outer;
	}

	@Override
	public void a()
	{
		h.access$1800(h.a(), d, 19, EncryptUtils.getBytesEncrypted(com.igexin.push.core.f.w.getBytes()));
	}
}

/*
 * Hands two values to access$1800 with 1 and with 20. The first is f.q_2's text bytes after
 * EncryptUtils.getBytesEncrypted, the second is f.r after access$1900. It then calls util f.a().
 */
package com.igexin.push.core.c;

import com.igexin.push.util.EncryptUtils;

class ac extends com.igexin.push.b.d_2
{
	final h a;

	ac(h outer)
	{
		super();
		a = outer;
	}

	@Override
	public void a()
	{
		h.access$1800(h.a(), d, 1, EncryptUtils.getBytesEncrypted(String.valueOf(com.igexin.push.core.f.q_2).getBytes()));
		h.access$1800(h.a(), d, 20, h.access$1900(a, com.igexin.push.core.f.r));
		com.igexin.push.util.f.a();
	}
}
